package gama.api.runtime;

// Stand-in for the host's API.

public interface IScope {
	Object getArg(String name);
}
