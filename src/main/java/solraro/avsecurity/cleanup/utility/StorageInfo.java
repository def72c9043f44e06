package solraro.avsecurity.cleanup.utility;

/**
 * Free and total bytes of one storage volume.
 */
public class StorageInfo {

	public final long free;
	public final long total;

	public StorageInfo(long free, long total) {
		this.free = free;
		this.total = total;
	}
}
