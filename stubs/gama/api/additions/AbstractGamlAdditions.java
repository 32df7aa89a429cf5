package gama.api.additions;

// Stand-in for the host's API: keeps what the plug-in registers by GAML name.

import gama.api.additions.GamaHelper.IGamaHelper;
import gama.api.compilation.descriptions.IDescription;
import gama.api.runtime.IScope;
import gama.api.types.IType;
import gama.api.types.map.IMap;

import java.lang.reflect.Method;
import java.util.*;

public abstract class AbstractGamlAdditions {

	public interface IOperator {
		Object run(IScope scope, Object... args);
	}

	public static final Map<String, IType> TYPES = new HashMap<>();
	public static final Map<String, IOperator> OPERATORS = new HashMap<>();
	public static final Map<String, Class> SKILLS = new HashMap<>();
	public static final Map<String, IGamaHelper> VARS = new HashMap<>(), ACTIONS = new HashMap<>();
	public static final Class SC = IScope.class, S = String.class, B = Boolean.class, LI = List.class, GM = IMap.class;
	public static final int[] AI = {};
	public static final String[] AS = {};
	public static final boolean F = false, T = true;
	public static final int PRIM = 0;
	public static final Object TM = TYPES;

	public abstract void initialize() throws Exception;

	public static String[] S(String... strings) {
		return strings;
	}

	public static String Ti(Class type) {
		return type.getName();
	}

	public static IDescription desc(int kind, String... facets) {
		return key -> {
			for (int i = 0; i < facets.length; i += 2) if (facets[i].equals(key)) return facets[i + 1];
			return null;
		};
	}

	public static IDescription desc(int kind, UtilsForGamlAdditions.Children children, String[] facets) {
		return desc(kind, facets);
	}

	/**
	 * The type and optional flag are ignored and only the name is kept, whereas GAMA builds the
	 * argument's description from all three.
	 */
	public static IDescription _arg(String name, int type, boolean optional) {
		return desc(PRIM, "name", name);
	}

	public void _type(String name, IType type, Class[] wraps) {
		TYPES.put(name, type);
	}

	/**
	 * The init value and setter are dropped, so a variable here can only be read, unlike GAMA,
	 * which can also assign it.
	 */
	public void _var(Class skill, IDescription desc, IGamaHelper getter, Object init, Object setter) {
		VARS.put(desc.getFacet("name"), getter);
	}

	public void _operator(String[] names, Method method, Class[] c, int[] ai, Class r, boolean f, int t, int ct, int i,
			int kt, IOperator operator, boolean lazy) {
		// Only the first name is registered, so an alias in names cannot be found in OPERATORS,
		// whereas GAMA makes an operator callable under each of its names.
		OPERATORS.put(names[0], operator);
	}

	public void _action(GamaHelper helper, IDescription desc, Method method) {
		ACTIONS.put(helper.name(), helper.helper());
	}

	public void _skill(String name, Class skill, String[] species) {
		SKILLS.put(name, skill);
	}
}
