/*
 * Registers a PMML prediction extension with the GAMA platform: an "evaluator" type backed by
 * PMMLEvaluator, a "predicting" skill implemented by PredictingSkill, one skill variable, six
 * operators and six skill actions. initialize runs the registrations in a fixed sequence: type,
 * variable, operators, actions, then skill. Operators forward to static methods of
 * PredictionOperators, while actions forward to instance methods of the PredictingSkill attached
 * to the calling agent. Each operator and action is given both a reflected Method and a lambda
 * that makes the actual call.
 */
package gaml.additions.pmml;

import gama.api.additions.AbstractGamlAdditions;
import gama.api.additions.GamaHelper;
import gama.api.additions.UtilsForGamlAdditions;
import gama.api.compilation.descriptions.IDescription;
import gama.api.types.map.IMap;
import gama.extension.pmml.skills.PredictingSkill;
import gama.extension.pmml.skills.PredictionOperators;
import gama.extension.pmml.types.PMMLEvaluator;
import gama.extension.pmml.types.PMMLEvaluatorType;

import org.jpmml.evaluator.Evaluator;

public class GamlAdditions extends AbstractGamlAdditions {

	@Override
	public void initialize() throws SecurityException, NoSuchMethodException {
		initializeType();
		initializeVars();
		initializeOperator();
		initializeAction();
		initializeSkill();
		
	}


	public void initializeType() {
		// The type name "evaluator" is tied to the PMMLEvaluator class, which is also the
		// parameter type the operators below cast their first argument to.
		_type("evaluator", new PMMLEvaluatorType(TM),
				new Class[] { PMMLEvaluator.class });
	}
	
	
	public void initializeVars() {
		// The getter returns null when there is no target; otherwise it reads every loaded model
		// from the PredictingSkill instance.
		_var(PredictingSkill.class, desc(5, S("type", "5", "name", "models")), 
				(scope, args, target, values) ->
				target == null ? null : ((PredictingSkill) target).getAllLoadedModels(), null, null);
	}
	
	
	public void initializeOperator() throws SecurityException, NoSuchMethodException {
		// getMethod fails during initialization with NoSuchMethodException if the
		// PredictionOperators signature changes, so the reflected parameter types and the casts
		// inside each lambda must be kept in step.
		_operator(S("get_input_field_names"), PredictionOperators.class.getMethod("getInputFieldNames", SC, PMMLEvaluator.class), null, AI,
				LI, F, -13, -13, -13, -13, (scope, args) -> PredictionOperators.getInputFieldNames(scope, (PMMLEvaluator)args[0]), F);
		_operator(S("verify_evaluator"), PredictionOperators.class.getMethod("verifyEvaluator", SC, PMMLEvaluator.class), null, AI,
				B, F, -13, -13, -13, -13, (scope, args) -> PredictionOperators.verifyEvaluator(scope, (PMMLEvaluator)args[0]), F);
		_operator(S("get_target_field_names"), PredictionOperators.class.getMethod("getTargetFieldNames", SC, PMMLEvaluator.class), null, AI,
				LI, F, -13, -13, -13, -13, (scope, args) -> PredictionOperators.getTargetFieldNames(scope, (PMMLEvaluator)args[0]), F);
		// Unlike its siblings, this operator takes a String, cast from args[0], and declares the
		// jpmml Evaluator class as its result rather than a GAMA type constant.
		_operator(S("load_eval_prediction"), PredictionOperators.class.getMethod("loadEvaluator", SC, S), null, AI,
				Evaluator.class, F, -13, -13, -13, -13, (scope, args) -> PredictionOperators.loadEvaluator(scope, (String)args[0]), F);
		_operator(S("get_output_field_names"), PredictionOperators.class.getMethod("getOutputFieldNames", SC, PMMLEvaluator.class), null, AI,
				LI, F, -13, -13, -13, -13, (scope, args) -> PredictionOperators.getOutputFieldNames(scope, (PMMLEvaluator)args[0]), F);
		// The only two-operand operator: args[0] is cast to PMMLEvaluator and args[1] to IMap, and
		// the result is declared with the same map constant GM.
		_operator(S("evaluate"), PredictionOperators.class.getMethod("evaluateEvaluator", SC, PMMLEvaluator.class, GM), null, AI,
				GM, F, -13, -13, -13, -13, (scope, args) -> PredictionOperators.evaluateEvaluator(scope, (PMMLEvaluator)args[0], (IMap)args[1]), F);
		
	}
	
	
	public void initializeAction() throws SecurityException, NoSuchMethodException {
		
		// Each action lambda forwards only the scope and ignores args and values, which is why
		// every reflected skill method is looked up with the single parameter SC.
		_action(new GamaHelper("get_target_field_names", PredictingSkill.class,
				(scope, args, target, values) -> ((PredictingSkill) target).getTargetFieldNames(scope)),
				desc(PRIM, new UtilsForGamlAdditions.Children(new IDescription[] { _arg("evaluator_name", 4, T) }),
						new String[] { "name", "get_target_field_names", "type", Ti(LI) }),
				PredictingSkill.class.getMethod("getTargetFieldNames", SC));
		
		_action(new GamaHelper("get_output_field_names", PredictingSkill.class,
				(scope, args, target, values) -> ((PredictingSkill) target).getOutputFieldNames(scope)),
				desc(PRIM, new UtilsForGamlAdditions.Children(new IDescription[] { _arg("evaluator_name", 4, T) }),
						new String[] { "name", "get_output_field_names", "type", Ti(LI) }),
				PredictingSkill.class.getMethod("getOutputFieldNames", SC));
		
		// Two arguments are declared, evaluator_name and arguments, yet the Java method still
		// receives only the scope.
		_action(new GamaHelper("evaluate", PredictingSkill.class, 
				(scope, args, target, values) -> ((PredictingSkill) target).evaluateEvaluator(scope)),
				desc(PRIM, new UtilsForGamlAdditions.Children(new IDescription[] { _arg("evaluator_name", 4, T), 
						_arg("arguments", 10, F) }),
						new String[] { "name", "evaluate", "type", Ti(GM) }),
				PredictingSkill.class.getMethod("evaluateEvaluator", SC));

		_action(new GamaHelper("get_input_field_names", PredictingSkill.class,
				(scope, args, target, values) -> ((PredictingSkill) target).getInputFieldNames(scope)),
				desc(PRIM, new UtilsForGamlAdditions.Children(new IDescription[] { _arg("evaluator_name", 4, T) }),
						new String[] { "name", "get_input_field_names", "type", Ti(LI) }),
				PredictingSkill.class.getMethod("getInputFieldNames", SC));
		
		_action(new GamaHelper("verify_evaluator", PredictingSkill.class,
				(scope, args, target, values) -> ((PredictingSkill) target).verifyEvaluator(scope)),
				desc(PRIM, new UtilsForGamlAdditions.Children(new IDescription[] { _arg("evaluator_name", 4, T) }),
						new String[] { "name", "verify_evaluator", "type", Ti(B) }),
				PredictingSkill.class.getMethod("verifyEvaluator", SC));

		// Declares a second argument, evaluator_file, besides evaluator_name, and a result typed
		// like verify_evaluator's.
		_action(new GamaHelper("load_evaluator", PredictingSkill.class,
				(scope, args, target, values) -> ((PredictingSkill) target).loadEvaluator(scope)),
				desc(PRIM, new UtilsForGamlAdditions.Children(new IDescription[] { _arg("evaluator_name", 4, T), _arg("evaluator_file", 12 , T) }),
						new String[] { "name", "load_evaluator", "type", Ti(B) }),
				PredictingSkill.class.getMethod("loadEvaluator", SC));
	
	}
	
	public void initializeSkill() {
		// The variable and actions above are registered against the same PredictingSkill class,
		// which attaches them to this skill.
		_skill("predicting", PredictingSkill.class, AS);
	}
	
}
