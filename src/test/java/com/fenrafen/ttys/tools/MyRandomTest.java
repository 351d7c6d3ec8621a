/*
 * Calls fourFromOneRange a thousand times and checks that all four numbers fall into the same
 * block of eleven, where 23 and 31 both give 2 under integer division by 11, and that existed
 * returns false for each number at its own index.
 */
package com.fenrafen.ttys.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MyRandomTest {

    @Test
    public void fourDistinctCardsFromOneRange() {
        for (int round = 0; round < 1000; round++) {
            int[] four = MyRandom.fourFromOneRange();
            for (int i = 0; i < 4; i++) {
                assertEquals(four[0] / 11, four[i] / 11);
                assertFalse(MyRandom.existed(four[i], four, i));
            }
        }
    }
}
