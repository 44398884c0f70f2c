/*
 * Pins the value behaviour of three small library types: Quad's equality, order-sensitive hash and
 * toString, the declaration order of LightColor, and BinaryOperation as a two-argument equality
 * check.
 */
package app.iptv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import coroutines.BinaryOperation;
import org.junit.Test;

public class LibraryValuesTest {
    @Test
    public void quadComparesAllFourValuesAndHashesThemInOrder() {
        Quad quad = new Quad(1, 2, 3L, 4L);
        assertEquals(quad, new Quad(1, 2, 3L, 4L));
        // The hash folds the fields left to right with multiplier 31: ((1*31+2)*31+3)*31+4 =
        // 31810. Swapping a and b changes this, which is why the swapped Quad below is unequal.
        assertEquals(((1 * 31 + 2) * 31 + 3) * 31 + 4, quad.hashCode());
        assertNotEquals(quad, new Quad(1, 2, 3L, 5L));
        assertNotEquals(quad, new Quad(2, 1, 3L, 4L));
        assertEquals("Quad(a=1, b=2, c=3, d=4)", quad.toString());
    }

    @Test
    public void lightColorsKeepTheirOrder() {
        assertArrayEquals(new LightColor[] {LightColor.GREEN, LightColor.YELLOW, LightColor.RED}, LightColor.values());
    }

    @Test
    public void binaryOperationTellsEqualValues() {
        // new String makes a separate instance, so TRUE here shows equals-based comparison rather
        // than identity; the null pair shows that two nulls count as equal.
        assertEquals(Boolean.TRUE, BinaryOperation.INSTANCE.invoke(new String("a"), "a"));
        assertEquals(Boolean.TRUE, BinaryOperation.INSTANCE.invoke(null, null));
        assertEquals(Boolean.FALSE, BinaryOperation.INSTANCE.invoke(1, 2));
        assertEquals(2, BinaryOperation.INSTANCE.getArity());
    }
}
