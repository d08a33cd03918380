/*
 * Locates and repairs symbol errors in a received block. correct() computes the syndromes, and
 * when any is nonzero it solves the key equation, searches the locator's roots, applies Forney's
 * formula, and finally XORs the error values into the array. The helpers hand MultiRoleHolder
 * polynomials along in that order and share only the field. Every inconsistency throws
 * DecodeFailure before received is written, so the array changes only after a complete decode.
 */
package support;

import app.bridge2.MultiRoleHolder;
import coding.DecodeFailure;
import galois.GaloisField;

/**
 * Reed–Solomon decoder over a Galois field, on MultiRoleHolder's kind-29 polynomials. The
 * received symbols run from the highest power down (data first, check symbols last).
 */
public final class ErrorCorrector {
    /**
     * Stored as given; no method here reads it.
     */
    public final int kind;
    /**
     * Supplies the arithmetic, the exp and log tables, generatorBase, size, and the zero and one
     * polynomials used throughout.
     */
    public final GaloisField field;

    public ErrorCorrector(GaloisField field, int kind) {
        this.field = field;
        this.kind = kind;
    }

    /**
     * Corrects received in place using twoS check symbols (up to twoS / 2 wrong symbols);
     * received is left unchanged when the errors cannot be located.
     */
    public void correct(int twoS, int[] received) throws DecodeFailure {
        MultiRoleHolder codeword = new MultiRoleHolder(field, received);
        int[] syndromes = new int[twoS];
        boolean clean = true;
        for (int i = 0; i < twoS; i++) {
            // Syndrome i is the codeword evaluated at alpha^(i + generatorBase).
            int value = codeword.evaluateAt(field.exp(i + field.generatorBase));
            // The syndromes are stored in reverse so that syndrome 0 becomes the constant term
            // under highest-first storage; with twoS 6, syndrome 0 lands at index 5.
            syndromes[twoS - 1 - i] = value;
            // clean stays true only if all twoS syndromes are zero, in which case received is
            // already a codeword.
            clean &= value == 0;
        }
        if (clean) {
            return;
        }
        // Element 0 is the normalized error locator and element 1 the error evaluator.
        MultiRoleHolder[] locatorEvaluator = solveKeyEquation(new MultiRoleHolder(field, syndromes), twoS);
        int[] locations = findLocations(locatorEvaluator[0]);
        int[] magnitudes = findMagnitudes(locatorEvaluator[1], locations);
        int[] positions = new int[locations.length];
        for (int i = 0; i < locations.length; i++) {
            // log gives the error's power of x, and since index 0 holds the highest power, power p
            // maps to index length - 1 - p; with 16 symbols, alpha^15 maps to index 0 and alpha^0
            // to index 15.
            positions[i] = received.length - 1 - field.log(locations[i]);
            // A power at or beyond the block length points outside the array, so the decode fails
            // before any symbol is written.
            if (positions[i] < 0) {
                throw new DecodeFailure("Error location outside the block");
            }
        }
        // Addition in this field is XOR, so XORing each error value into its symbol restores it.
        for (int i = 0; i < positions.length; i++) {
            received[positions[i]] ^= magnitudes[i];
        }
    }

    /** Extended Euclid on x^twoS and the syndromes: gives the error locator and evaluator. */
    private MultiRoleHolder[] solveKeyEquation(MultiRoleHolder syndromes, int twoS) throws DecodeFailure {
        // The Euclidean pair starts as x^twoS and the syndrome polynomial, and the locator
        // sequence starts as 0 and 1.
        MultiRoleHolder previous = field.buildMonomial(twoS, 1);
        MultiRoleHolder remainder = syndromes;
        MultiRoleHolder previousLocator = field.zero;
        MultiRoleHolder locator = field.one;
        // The loop runs while the remainder's degree is at least twoS / 2 (at least 3 when twoS is
        // 6); the remainder left at the end is the evaluator.
        while (2 * remainder.getDegree() >= twoS) {
            // Shifts the pair down one step: the old remainder becomes the divisor, and the older
            // pair becomes the dividend.
            MultiRoleHolder dividend = previous;
            MultiRoleHolder dividendLocator = previousLocator;
            previous = remainder;
            previousLocator = locator;
            // A zero divisor before the degree target leaves nothing to divide by, so the decode
            // fails.
            if (previous.isZero()) {
                throw new DecodeFailure("Remainder vanished early");
            }
            remainder = dividend;
            MultiRoleHolder quotient = field.zero;
            // The inverse of the divisor's leading coefficient, computed once and reused for every
            // quotient term.
            int leadInverse = field.inverse(previous.getCoefficient(previous.getDegree()));
            // Long division: each pass cancels the remainder's leading term with scale·x^shift
            // times the divisor, adding that term to the quotient.
            while (remainder.getDegree() >= previous.getDegree() && !remainder.isZero()) {
                int shift = remainder.getDegree() - previous.getDegree();
                int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), leadInverse);
                MultiRoleHolder term = field.buildMonomial(shift, scale);
                quotient = quotient.addOrSubtract(term);
                remainder = remainder.addOrSubtract(multiply(previous, term));
            }
            // Extended-Euclid recurrence: the new locator is the quotient times the previous
            // locator plus the older locator, since addition and subtraction coincide here.
            locator = multiply(quotient, previousLocator).addOrSubtract(dividendLocator);
            // Each division must leave a remainder of lower degree than the divisor, or the outer
            // loop would make no progress.
            if (remainder.getDegree() >= previous.getDegree()) {
                throw new DecodeFailure("Division did not reduce the remainder");
            }
        }
        int constant = locator.getCoefficient(0);
        // The locator is normalized to a constant term of 1, which is impossible when that term is
        // 0.
        if (constant == 0) {
            throw new DecodeFailure("Error locator has no constant term");
        }
        int inverse = field.inverse(constant);
        // Both polynomials are scaled by the same inverse, which keeps their ratio for Forney's
        // formula.
        return new MultiRoleHolder[]{locator.multiplyByScalar(inverse), remainder.multiplyByScalar(inverse)};
    }

    /** The inverses of the locator's roots, one per error, found by trying every field element. */
    private int[] findLocations(MultiRoleHolder locator) throws DecodeFailure {
        // The locator's degree is the number of errors; degree 0 with nonzero syndromes leaves
        // nothing to locate.
        int count = locator.getDegree();
        if (count == 0) {
            throw new DecodeFailure("Errors found but none located");
        }
        int[] locations = new int[count];
        int found = 0;
        // Tries every nonzero element and stops once count roots are found; the inverse of each
        // root is an error location.
        for (int element = 1; element < field.size && found < count; element++) {
            if (locator.evaluateAt(element) == 0) {
                locations[found++] = field.inverse(element);
            }
        }
        // Fewer roots than the degree means the locator does not split over the field, so the
        // errors cannot be placed.
        if (found != count) {
            throw new DecodeFailure("Error locator degree does not match its roots");
        }
        return locations;
    }

    /** Forney's formula: each error value from the evaluator at the inverse location. */
    private int[] findMagnitudes(MultiRoleHolder evaluator, int[] locations) {
        int[] magnitudes = new int[locations.length];
        for (int i = 0; i < locations.length; i++) {
            // X_i^-1 is the point at which the evaluator is read for error i.
            int inverse = field.inverse(locations[i]);
            int denominator = 1;
            for (int j = 0; j < locations.length; j++) {
                if (i != j) {
                    // Builds the product of (1 - X_j·X_i^-1) over the other errors, which is the
                    // derivative term of Forney's formula; 1 ^ x is subtraction from 1.
                    denominator = field.multiply(denominator, 1 ^ field.multiply(locations[j], inverse));
                }
            }
            int magnitude = field.multiply(evaluator.evaluateAt(inverse), field.inverse(denominator));
            // Multiplies by X_i^-1 generatorBase times to account for syndromes that start at
            // alpha^generatorBase; when generatorBase is 0 the loop is skipped.
            for (int b = 0; b < field.generatorBase; b++) {
                magnitude = field.multiply(magnitude, inverse);
            }
            magnitudes[i] = magnitude;
        }
        return magnitudes;
    }

    private MultiRoleHolder multiply(MultiRoleHolder a, MultiRoleHolder b) {
        // A zero operand returns the field's shared zero polynomial.
        if (a.isZero() || b.isZero()) {
            return field.zero;
        }
        int[] product = new int[a.getDegree() + b.getDegree() + 1];
        for (int i = 0; i <= a.getDegree(); i++) {
            for (int j = 0; j <= b.getDegree(); j++) {
                // The degree i+j term lands at index length - 1 - i - j under highest-first
                // storage, and products are summed with XOR.
                product[product.length - 1 - i - j] ^= field.multiply(a.getCoefficient(i), b.getCoefficient(j));
            }
        }
        return new MultiRoleHolder(field, product);
    }
}
