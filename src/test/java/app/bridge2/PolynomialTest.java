package app.bridge2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import galois.GaloisField;

import org.junit.Test;

public class PolynomialTest {
    private static final GaloisField FIELD = GaloisField.sharedField;

    private static MultiRoleHolder poly(int... coefficients) {
        return new MultiRoleHolder(FIELD, coefficients);
    }

    @Test
    public void arithmeticOverTheField() {
        MultiRoleHolder p = poly(0, 0, 3, 0, 5);
        assertEquals(2, p.getDegree());
        assertEquals(5, p.getCoefficient(0));
        assertEquals(3, p.getCoefficient(2));
        assertArrayEquals(new int[]{3, 7, 4}, (int[]) p.addOrSubtract(poly(7, 1)).secondary);
        assertTrue(p.addOrSubtract(p).isZero());
        assertSame(p, p.addOrSubtract(FIELD.zero));
        assertSame(p, p.multiplyByScalar(1));
        assertSame(FIELD.zero, p.multiplyByScalar(0));
        assertArrayEquals(new int[]{FIELD.multiply(3, 2), 0, FIELD.multiply(5, 2)}, (int[]) p.multiplyByScalar(2).secondary);
        assertEquals(5, p.evaluateAt(0));
        assertEquals(3 ^ 5, p.evaluateAt(1));
        // 3·2·2 + 5 over GF(256): 3·4 = 12, 12 ^ 5 = 9
        assertEquals(9, p.evaluateAt(2));
        assertEquals(0x1d, FIELD.multiply(0x80, 2));
        assertEquals(1, FIELD.multiply(0x53, FIELD.inverse(0x53)));
        assertThrows(IllegalArgumentException.class, () -> p.addOrSubtract(new GaloisField(0x13, 16, 0).one));
        assertThrows(IllegalArgumentException.class, () -> poly());
    }

    @Test
    public void toStringShowsPowersOfTheGenerator() {
        assertEquals("a^25x^2 + ax + 1", poly(3, 2, 1).toString());
        assertEquals("x^3", FIELD.buildMonomial(3, 1).toString());
        assertEquals("", FIELD.zero.toString());
    }
}
