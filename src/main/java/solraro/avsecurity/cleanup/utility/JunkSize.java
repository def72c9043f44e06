package solraro.avsecurity.cleanup.utility;

import java.io.Serializable;

/**
 * A running junk total in KB, sent to the cache screen's handler in a Bundle.
 */
public class JunkSize implements Serializable {

	private final float value;

	public JunkSize(float value) {
		this.value = value;
	}

	public float getValue() {
		return value;
	}
}
