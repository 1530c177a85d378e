/*
 * Keeps process-wide settings for the expression package in volatile statics, along with helpers
 * that drive Argument and Expression. evaluateAt assigns a value to an argument and calculates the
 * expression; sampleRange repeats that over a stepped range. print echoes text to standard output
 * and keeps a copy in output. The static initializer turns printing and caching on, sets maxSize
 * to 200 and creates both caches empty.
 */
package math.expression;

import java.util.ArrayList;

public abstract class MathUtils {
    public static volatile String output = "";
    public static volatile boolean printEnabled;
    public static volatile boolean cacheEnabled;
    public static volatile int maxSize;
    public static volatile ArrayList cachedArguments;
    public static volatile ArrayList cachedFunctions;

    /**
     * The argument stays changed after this returns: setValue leaves it a type 1 constant in mode
     * 1, holding the last value passed.
     */
    public static final double evaluateAt(Expression aMathExpression, Argument argument, double argumentValue) {
        argument.setValue(argumentValue);
        return aMathExpression.calculate();
    }

    public static final double[] sampleRange(Expression aMathExpression, Argument argument, double argumentBegin, double argumentEnd, double step) {
        double[] result;
        // Returns null for a NaN bound or step, for a zero step, or for a step pointing away from
        // the end, e.g. begin 0, end 1, step -0.5.
        if (!Double.isNaN(step) && !Double.isNaN(argumentBegin) && !Double.isNaN(argumentEnd) && step != 0.0D) {
            if (argumentEnd >= argumentBegin && step > 0.0D) {
                int numberOfSamples = 0;

                // Counting and filling run the same loop, so floating-point drift affects both
                // alike and the array always fits. From 0 to 1 by 0.25, the loop visits 0, 0.25,
                // 0.5 and 0.75: four samples, plus one slot for the end point 1.
                for (double value = argumentBegin; value < argumentEnd; value += step) {
                    ++numberOfSamples;
                }

                double[] samples = new double[numberOfSamples + 1];
                int sampleId = 0;

                for (double value = argumentBegin; value < argumentEnd; value += step) {
                    samples[sampleId] = evaluateAt(aMathExpression, argument, value);
                    ++sampleId;
                }

                samples[sampleId] = evaluateAt(aMathExpression, argument, argumentEnd);
                return samples;
            } else if (argumentEnd <= argumentBegin && step < 0.0D) {
                int numberOfSamples = 0;

                for (double value = argumentBegin; value > argumentEnd; value += step) {
                    ++numberOfSamples;
                }

                double[] samples = new double[numberOfSamples + 1];
                int sampleId = 0;

                for (double value = argumentBegin; value > argumentEnd; value += step) {
                    samples[sampleId] = evaluateAt(aMathExpression, argument, value);
                    ++sampleId;
                }

                samples[sampleId] = evaluateAt(aMathExpression, argument, argumentEnd);
                return samples;
            } else if (argumentBegin == argumentEnd) {
                return new double[]{evaluateAt(aMathExpression, argument, argumentBegin)};
            } else {
                result = null;
            }
        } else {
            result = null;
        }

        return result;
    }

    /**
     * A null element throws NullPointerException when it is unboxed.
     */
    public static final double[] toDoubleArray(ArrayList<Double> argList) {

        int size = argList.size();
        double[] arr = new double[size];

        for (int i = 0; i < size; ++i) {
            arr[i] = argList.get(i);
        }

        return arr;
    }

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        Expression expression = new Expression();

        printEnabled = true;

        cacheEnabled = true;

        maxSize = 200;

        cachedArguments = new ArrayList<>();
        cachedFunctions = new ArrayList<>();
    }

    public static final void print(String text) {

        // The first print writes a version prefix once; everything printed is also appended to
        // output. The class is the lock, as output is replaced on each call.
        synchronized (MathUtils.class) {
            if (output.equals("")) {
                System.out.print("[mXparser-v." + "4.4.2" + " bin JDK " + "8" + "] ");
                output = "[mXparser-v." + "4.4.2" + " bin JDK " + "8" + "] ";
            }

            System.out.print(text);
            output = output + text;
        }
    }
}
