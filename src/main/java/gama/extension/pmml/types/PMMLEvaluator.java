/*
 * Wraps a JPMML Evaluator so the plug-in can pass it as one typed value.
 */
package gama.extension.pmml.types;

import org.jpmml.evaluator.Evaluator;

public record PMMLEvaluator(Evaluator evaluator) {
}
