package gama.api.types;

// Stand-in for the host's API.

import gama.api.runtime.IScope;

public interface IType<T> {
	T cast(IScope scope, Object value);
}
