/*
 * Casts a value to the evaluator type: null or a PMMLEvaluator passes through, and anything else
 * is taken as a file path and loaded, which throws IllegalArgumentException if loading fails.
 */
package gama.extension.pmml.types;

import gama.api.runtime.IScope;
import gama.api.types.IType;
import gama.extension.pmml.skills.PredictionOperators;

public class PMMLEvaluatorType implements IType<PMMLEvaluator> {

	public PMMLEvaluatorType(Object typesManager) {}

	@Override
	public PMMLEvaluator cast(IScope scope, Object value) {
		return value == null || value instanceof PMMLEvaluator ? (PMMLEvaluator) value
				: PredictionOperators.loadEvaluator(scope, value.toString());
	}
}
