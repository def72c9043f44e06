/*
 * Plain JUnit checks, with no Android runtime, of how CacheItem sorts and how SizeFormatter and
 * StorageUtils turn numbers into size texts.
 */
package solraro.avsecurity.cleanup.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import solraro.avsecurity.cleanup.utility.SizeFormatter;
import solraro.avsecurity.cleanup.utility.StorageUtils;

public class RulesTest {

    /**
     * Only name and memory matter to the sort, so the other two constructor values are set to 0.
     */
    private static CacheItem item(String name, long memory) {
        CacheItem item = new CacheItem(name, 0, 0);
        item.memory = memory;
        return item;
    }

    @Test
    public void cacheItemsSortByNameThenLargestMemoryFirst() {
        List<CacheItem> items = new ArrayList<>(Arrays.asList(item("b", 1), item("a", 5), item("a", 9), item("a", 5)));
        Collections.sort(items);
        List<String> order = new ArrayList<>();
        for (CacheItem each : items) {
            order.add(each.name + each.memory);
        }
        // Sorted by name ascending, then by memory descending within a name; both equal a5 items
        // stay in the list.
        assertEquals(Arrays.asList("a9", "a5", "a5", "b1"), order);
    }

    @Test
    public void sizesAreReadInTheUnitTheirCallerHolds() {
        // The cases show that the boolean picks the input unit. With true the input is KB, so
        // 12288 / 1024 = 12 MB and 153600 / 1024 = 150 MB; with false it is MB, so 3072 / 1024 = 3
        // GB.
        assertEquals("12 MB", SizeFormatter.formatSize(12288, true));
        assertEquals("3 GB", SizeFormatter.formatSize(3072, false));
        assertEquals("512 KB", SizeFormatter.formatSize(512, true));
        // StorageUtils takes bytes: 1536 MB is 1.5 GB.
        assertEquals("1.5 GB", StorageUtils.formatSize(1536L * 1024 * 1024));
        assertEquals("150 MB", SizeFormatter.formatSize(153600, true));
    }
}
