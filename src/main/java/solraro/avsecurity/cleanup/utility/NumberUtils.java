package solraro.avsecurity.cleanup.utility;

public final class NumberUtils {

	/** Throws NumberFormatException on text that is not a number, such as "". */
	public static float parseFloat(String value) {
		return Float.parseFloat(value);
	}

	/** Drops the fraction: 30.7 gives 30. */
	public static int toInt(float value) {
		return (int) value;
	}
}
