package gama.api.additions;

// Stand-in for the host's API.

import gama.api.runtime.IScope;

public record GamaHelper(String name, Class<?> skill, IGamaHelper helper) {

	public interface IGamaHelper {
		Object run(IScope scope, Object args, Object target, Object values);
	}
}
