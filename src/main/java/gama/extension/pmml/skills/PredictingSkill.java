/*
 * Holds named PMML evaluators for one skill instance and forwards each query to
 * PredictionOperators. A name must be loaded through loadEvaluator before the other actions can
 * use it. Each of those actions reads evaluator_name from the scope and resolves it through
 * evaluator(scope).
 */
package gama.extension.pmml.skills;

import gama.api.runtime.IScope;
import gama.api.types.map.IMap;
import gama.extension.pmml.types.PMMLEvaluator;

import java.util.*;

public class PredictingSkill {

	/**
	 * Insertion order is kept, so getAllLoadedModels lists names in load order; reloading an
	 * existing name replaces its evaluator but keeps its place.
	 */
	private final Map<Object, PMMLEvaluator> evaluators = new LinkedHashMap<>();

	/**
	 * A failed load leaves the table unchanged, because put runs only after loading succeeds.
	 */
	public boolean loadEvaluator(IScope scope) {
		try {
			evaluators.put(scope.getArg("evaluator_name"),
					PredictionOperators.loadEvaluator(scope, scope.getArg("evaluator_file").toString()));
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	PMMLEvaluator evaluator(IScope scope) {
		Object name = scope.getArg("evaluator_name");
		if (!evaluators.containsKey(name)) throw new IllegalArgumentException("No evaluator is loaded as " + name);
		return evaluators.get(name);
	}

	public boolean verifyEvaluator(IScope scope) {
		return PredictionOperators.verifyEvaluator(scope, evaluator(scope));
	}

	public List<String> getInputFieldNames(IScope scope) {
		return PredictionOperators.getInputFieldNames(scope, evaluator(scope));
	}

	public List<String> getTargetFieldNames(IScope scope) {
		return PredictionOperators.getTargetFieldNames(scope, evaluator(scope));
	}

	public List<String> getOutputFieldNames(IScope scope) {
		return PredictionOperators.getOutputFieldNames(scope, evaluator(scope));
	}

	public IMap evaluateEvaluator(IScope scope) {
		return PredictionOperators.evaluateEvaluator(scope, evaluator(scope), (IMap) scope.getArg("arguments"));
	}

	public List<Object> getAllLoadedModels() {
		return new ArrayList<>(evaluators.keySet());
	}
}
