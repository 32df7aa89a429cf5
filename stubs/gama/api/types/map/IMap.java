package gama.api.types.map;

// Stand-in for the host's API.

import java.util.LinkedHashMap;
import java.util.Map;

public class IMap<K, V> extends LinkedHashMap<K, V> {

	public IMap(Map<K, V> entries) {
		super(entries);
	}
}
