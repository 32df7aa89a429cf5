package gama.api.compilation.descriptions;

// Stand-in for the host's API.

public interface IDescription {
	String getFacet(String key);
}
