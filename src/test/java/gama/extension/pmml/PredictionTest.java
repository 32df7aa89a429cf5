/*
 * Registers the plug-in, then checks that each job gives the same result as an operator on a cast
 * evaluator and as a skill action on an agent.
 */
package gama.extension.pmml;

import static gama.api.additions.AbstractGamlAdditions.*;
import static org.junit.Assert.*;

import gama.api.types.map.IMap;
import gaml.additions.pmml.GamlAdditions;

import java.nio.file.*;
import java.util.*;

import org.junit.Test;

public class PredictionTest {

	static final String MODEL = "src/test/resources/linear.pmml";

	static Object run(Object agent, String action, String name, Object value) {
		// One value fills all three keys, so each action reads only the key it needs; args::get
		// serves as the IScope.
		Map<String, Object> args = Map.of("evaluator_name", name, "evaluator_file", value, "arguments", value);
		return ACTIONS.get(action).run(args::get, null, agent, null);
	}

	@Test
	public void operatorsAndSkillRunEachJob() throws Exception {
		new GamlAdditions().initialize();
		Object agent = SKILLS.get("predicting").newInstance(), model = TYPES.get("evaluator").cast(null, MODEL);
		// A copy with one value changed still loads but fails verification, as the check on name b
		// below shows.
		Path broken = Files.writeString(Files.createTempFile("", ".pmml"), Files.readString(Path.of(MODEL)).replace(">5<", ">4<"));
		assertEquals(true, run(agent, "load_evaluator", "a", MODEL));
		run(agent, "load_evaluator", "b", broken);
		assertEquals(false, run(agent, "load_evaluator", "c", "no.pmml"));
		// Name c failed to load, so only a and b are listed, in load order.
		assertEquals(List.of("a", "b"), VARS.get("models").run(null, null, agent, null));
		IMap x = new IMap<>(Map.of("x", "3"));
		Map<String, Object> expected = Map.of("verify_evaluator", true, "get_input_field_names", List.of("x"),
				"get_target_field_names", List.of("y"), "get_output_field_names", List.of("prediction"),
				"evaluate", Map.of("y", 7.0, "prediction", 7.0));
		for (String job : expected.keySet()) {
			assertEquals(expected.get(job), OPERATORS.get(job).run(null, model, x));
			assertEquals(expected.get(job), run(agent, job, "a", x));
		}
		assertEquals(false, run(agent, "verify_evaluator", "b", ""));
		// A name that was never loaded makes evaluator(scope) throw.
		assertThrows(IllegalArgumentException.class, () -> run(agent, "verify_evaluator", "zz", ""));
		assertTrue(assertThrows(Exception.class, () -> OPERATORS.get("load_eval_prediction").run(null, "no.pmml")).getMessage().contains("no.pmml"));
	}
}
