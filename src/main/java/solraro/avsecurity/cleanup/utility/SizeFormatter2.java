package solraro.avsecurity.cleanup.utility;

public final class SizeFormatter2 {

	/** A memory size in KB as text, for example 153600 gives "150 MB". */
	public static String format(long kb) {
		return SizeFormatter.formatSize(kb, true);
	}
}
