package gama.api.additions;

// Stand-in for the host's API.

import gama.api.compilation.descriptions.IDescription;

public class UtilsForGamlAdditions {

	public record Children(IDescription[] children) {}
}
