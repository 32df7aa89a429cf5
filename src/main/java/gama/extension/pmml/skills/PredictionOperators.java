/*
 * Static helpers that load a JPMML evaluator from a file, verify it, list its field names and
 * evaluate it on a map; both the skill and the evaluator type call into them.
 */
package gama.extension.pmml.skills;

import gama.api.runtime.IScope;
import gama.api.types.map.IMap;
import gama.extension.pmml.types.PMMLEvaluator;

import java.io.File;
import java.util.*;

import org.jpmml.evaluator.*;

public class PredictionOperators {

	/**
	 * Any failure while reading or building the model becomes an IllegalArgumentException with the
	 * path in its message and the original exception as its cause.
	 */
	public static PMMLEvaluator loadEvaluator(IScope scope, String path) {
		try {
			return new PMMLEvaluator(new LoadingModelEvaluatorBuilder().load(new File(path)).build());
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot load " + path, e);
		}
	}

	/**
	 * Only EvaluationException is turned into false; other exceptions from verify propagate.
	 */
	public static boolean verifyEvaluator(IScope scope, PMMLEvaluator evaluator) {
		try {
			evaluator.evaluator().verify();
			return true;
		} catch (EvaluationException e) {
			return false;
		}
	}

	public static List<String> getInputFieldNames(IScope scope, PMMLEvaluator evaluator) {
		return names(evaluator.evaluator().getInputFields());
	}

	public static List<String> getTargetFieldNames(IScope scope, PMMLEvaluator evaluator) {
		return names(evaluator.evaluator().getTargetFields());
	}

	public static List<String> getOutputFieldNames(IScope scope, PMMLEvaluator evaluator) {
		return names(evaluator.evaluator().getOutputFields());
	}

	static List<String> names(List<? extends ModelField> fields) {
		return fields.stream().map(ModelField::getName).toList();
	}

	/**
	 * Each input field's value is taken by name from arguments and converted by prepare, and other
	 * keys are ignored. In the test, {x: "3"} gives {y: 7.0, prediction: 7.0} after decodeAll.
	 */
	public static IMap evaluateEvaluator(IScope scope, PMMLEvaluator evaluator, IMap arguments) {
		Map<String, Object> inputs = new HashMap<>();
		for (InputField field : evaluator.evaluator().getInputFields()) {
			inputs.put(field.getName(), field.prepare(arguments.get(field.getName())));
		}
		return new IMap<>(EvaluatorUtil.decodeAll(evaluator.evaluator().evaluate(inputs)));
	}
}
