/*
 * Fills both tables once in the constructor, then answers multiply, inverse and log by table
 * lookups instead of polynomial arithmetic.
 */
package galois;

import app.bridge2.MultiRoleHolder;

/** GF(size) built from a primitive polynomial, with exp/log tables; polynomials over it are kind-29 holders. */
public final class GaloisField {
    public static final GaloisField sharedField = new GaloisField(0x011D, 256, 0);

    public final int[] expTable;
    public final int[] logTable;
    public final MultiRoleHolder zero;
    public final MultiRoleHolder one;
    public final int size;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        // Each step doubles x and reduces on reaching size: with size 256, 0x80 doubles to 0x100,
        // and 0x100 ^ 0x011D masked to 0xFF is 0x1D.
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Stops before size - 1 because, for a primitive polynomial, expTable[size - 1] wraps back
        // to 1 and would overwrite logTable[1] = 0.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new MultiRoleHolder(this, new int[]{0});
        one = new MultiRoleHolder(this, new int[]{1});
    }

    public int exp(int a) {
        return expTable[a];
    }

    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Both logs are below size - 1, so their sum modulo size - 1 stays inside the table.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public MultiRoleHolder buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        // Only index 0 is set, so the highest-degree coefficient comes first: degree 2,
        // coefficient 5 gives {5, 0, 0}.
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new MultiRoleHolder(this, coefficients);
    }
}
