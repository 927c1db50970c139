/*
 * Uses reflection to check the constant tables nested in R. The first test requires each int index
 * in R.styleable to select, from its matching array, the R.attr value with the same name. The
 * second requires the values in every other nested class to be distinct and to share their upper
 * 16 bits.
 */
package ht.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void styleableIndexesPickTheirOwnAttr() throws Exception {
        int checked = 0;
        for (Field index : R.styleable.class.getFields()) {
            if (index.getType() != int.class) {
                continue;
            }
            String name = index.getName();
            // Only the first underscore splits the name: the part before it names the int[] field
            // and the rest names the attr field.
            int cut = name.indexOf('_');
            int[] table = (int[]) R.styleable.class.getField(name.substring(0, cut)).get(null);
            int attr = R.attr.class.getField(name.substring(cut + 1)).getInt(null);
            assertEquals(name, attr, table[index.getInt(null)]);
            checked++;
        }
        // Fails the test when no int index was found, so it cannot pass with nothing checked.
        assertTrue(checked > 0);
    }

    @Test
    public void idsAreDistinctWithOnePrefixPerType() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // Skipped because its fields mix int[] tables with small indexes rather than ids.
            if (type == R.styleable.class) {
                continue;
            }
            Set<Integer> seen = new HashSet<Integer>();
            Field[] fields = type.getFields();
            // The first field's upper 16 bits set the prefix for the type; for example, 0x7f020001
            // >>> 16 gives 0x7f02.
            int prefix = fields[0].getInt(null) >>> 16;
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertTrue(name + " repeats an id", seen.add(id));
                assertEquals(name + " has another type prefix", prefix, id >>> 16);
            }
        }
    }
}
