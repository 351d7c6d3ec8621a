/*
 * Produces four distinct random integers that all come from one randomly chosen band: 11-21,
 * 22-32, 33-43, 44-54, or the extra band 0-10. A band number is drawn first, then each slot is
 * filled and redrawn until existed finds no match in the earlier slots.
 */
package com.fenrafen.ttys.tools;

import java.util.Random;

public class MyRandom {



    public static  int[] fourFromOneRange() {

        // 第一步：随机选择区间

        int[] four = new int[4];

        // first是选取哪个区间
        int first = randomIntMinMax(0, 4);


        // 第二步：在选中的区间里随机取四个不重复的数字

        // 0-3组，从11-21, 22-32, 33-43, 44-54随机取4个数字
        int i,k;
        switch (first) {
            case 1:

                // 从22-32取了四个
                for (i = 0; i < 4; i++) {
                    four[i] = randomIntMinMax(22, 32); // 随机下数字去存储
                    // Only slots before i are compared, and at least 8 of the 11 values stay free.
                    while (existed(four[i], four, i)) // 查看是否存在

                    four[i] = randomIntMinMax(22, 32); // 存在就重新取一个
                }

                break;

            case 0:

                // 从11-21随机取四个
                for ( i = 0; i < 4; i++) {
                    four[i] = randomIntMinMax(11,21);
                    while (existed(four[i], four, i))
                        four[i] = randomIntMinMax(11,21);

                }
                break;

            case 2:
                // 从33-43取了四个
                for ( i = 0; i < 4; i++) {
                    four[i] = randomIntMinMax(33,43);
                    while (existed(four[i], four, i))
                        four[i] = randomIntMinMax(33,43);
                }


                break;

            case 3:

                //44-54四个
                for (i = 0; i < 4; i++) {
                    four[i] = randomIntMinMax(44,54);
                    while (existed(four[i], four, i))
                        four[i] = randomIntMinMax(44,54);
                }
                break;

            case 4:
                // 彩蛋，从0-10随机取四个数字
                for ( k = 0; k < 4; k++) {
                    int q = randomIntMinMax(0,10);
                    while (existed(q, four, k)) q = randomIntMinMax(0,10);
                    four[k] = q;
                }


        }
        // 取完四个数字
        return four;

    }

    /**
     * Folds nextInt(max + 1) into the range with a modulo. For example, with min 22 and max 32, a
     * draw of 25 gives 25 % 11 + 22 = 25. nextInt throws IllegalArgumentException when max is
     * negative.
     */
    private static int randomIntMinMax(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt(max + 1);
        // For 22-32, the draws 0..32 give each remainder 0..10 exactly three times, so every value
        // is equally likely.
        return randomNum % (max - min + 1) + min;
    }

    public static boolean existed(int key, int arr[], int length) {
        for (int m = 0; m < length; m++) {
            if (key == arr[m])
                return true;
        }
        return false;
    }
}
