package gama.api;

// Stand-in for the host: loads the plug-in, runs its jobs on a PMML file and name=value inputs.

import static gama.api.additions.AbstractGamlAdditions.*;

import gama.api.runtime.IScope;
import gama.api.types.map.IMap;
import gaml.additions.pmml.GamlAdditions;

import java.util.Map;

public class Host {

	public static void main(String[] args) throws Exception {
		new GamlAdditions().initialize();
		IMap<String, Object> inputs = new IMap<>(Map.of());
		for (int i = 1; i < args.length; i++) inputs.put(args[i].split("=")[0], args[i].split("=")[1]);
		// This scope only answers getArg from these three fixed entries, whereas a GAMA scope
		// gives the arguments of the action being run.
		IScope scope = Map.of("evaluator_name", "model", "evaluator_file", args[0], "arguments", inputs)::get;
		Object evaluator = TYPES.get("evaluator").cast(scope, args[0]), agent = SKILLS.get("predicting").newInstance();
		System.out.println("load_evaluator: " + ACTIONS.get("load_evaluator").run(scope, null, agent, null));
		for (String job : OPERATORS.keySet()) {
			System.out.println(job + ": " + OPERATORS.get(job).run(scope, job.startsWith("load") ? args[0] : evaluator, inputs));
			if (ACTIONS.containsKey(job)) System.out.println(job + ": " + ACTIONS.get(job).run(scope, null, agent, null));
		}
		System.out.println("models: " + VARS.get("models").run(scope, null, agent, null));
	}
}
