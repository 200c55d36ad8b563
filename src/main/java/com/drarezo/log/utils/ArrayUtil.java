/*
 * Turns an array of any element type and depth into one bracketed string, using the JVM class name
 * that an array's default toString() begins with to learn its depth and element code. parseArray
 * gives a fresh StringBuilder to traverseArray. It prints one-dimensional primitive arrays with
 * Arrays.toString and recurses through nested Object[] levels, joining them with ",".
 */
package com.drarezo.log.utils;

import java.util.Arrays;

/**
 * 数组的打印信息类
 */

public final class ArrayUtil {

    /**
     * 获取当前数组的维数，按 toString() 开头 '[' 的个数计算
     * @param array 数组对象
     * @return 维数
     */
    public static int getArrayDimension(Object array){
        // Counts the leading '[' characters of toString(); for an array that text starts with its
        // class name, so an int[][] gives "[[I@..." and a result of 2.
        int result = 0;
        int length = array.toString().length();
        for(int i = 0; i < length && array.toString().charAt(i) == '[';i++){
            result++;
        }
        return result;
    }

    /**
     * 判断当前对象是否为数组
     * @param array 数组对象
     * @return 是否为数组
     */
    public static boolean isArray(Object array){
        // Calling getClass() on null throws NullPointerException, so none of the methods here
        // accepts a null argument.
        return array.getClass().isArray();
    }

    /**
     * 返回数组元素的类型标识
     * I -- int  D -- double  Z -- boolean  F -- float  J -- long  L -- 对象  返回0说明不是数组
     * @param array 数组对象
     * @return 数组类型
     */
    public static char getType(Object array){
        if(isArray(array)){
            String type = array.toString();
            // Takes the single character after the last '[', which is the element code: "[[D@..."
            // gives 'D', and an object array such as "[Ljava.lang.String;@..." gives 'L'.
            return type.substring(type.lastIndexOf("[") + 1,type.lastIndexOf("[") + 2).charAt(0);
        }
        return 0;
    }

    /**
     * 递归解析多重数组
     * @param builder 输出结果
     * @param data 待解析的对象
     */
    private static void traverseArray(StringBuilder builder, Object data){
        if(isArray(data)){
            //数组
            if(getArrayDimension(data) == 1){
                char type = getType(data);
                switch (type){
                    case 'I':
                        builder.append(Arrays.toString((int[]) data));
                        break;
                    case 'D':
                        builder.append(Arrays.toString((double[]) data));
                        break;
                    case 'Z':
                        builder.append(Arrays.toString((boolean[]) data));
                        break;
                    case 'F':
                        builder.append(Arrays.toString((float[]) data));
                        break;
                    case 'J':
                        builder.append(Arrays.toString((long[]) data));
                        break;
                    case 'S':
                        builder.append(Arrays.toString((short[]) data));
                        break;
                    case 'B':
                        builder.append(Arrays.toString((byte[]) data));
                        break;
                    case 'C':
                        builder.append(Arrays.toString((char[]) data));
                        break;
                    // Object elements go through ObjectUtil.objectToString one at a time and are
                    // joined by "," with no space, unlike the ", " that Arrays.toString uses.
                    case 'L':
                        Object[] objects = (Object[]) data;
                        builder.append("[");
                        for (int i = 0; i < objects.length; i++) {
                            builder.append(ObjectUtil.objectToString(objects[i]));
                            if (i != objects.length - 1) {
                                builder.append(",");
                            }
                        }
                        builder.append("]");
                        break;
                    default:
                        builder.append(Arrays.toString((Object[]) data));
                        break;
                }
            }else{
                // Every deeper array is an Object[] of sub-arrays; null rows print as "null" and
                // the others recurse, so the int[][] {{1,2},{3}} becomes "[[1, 2],[3]]".
                builder.append("[");
                Object[] objects = (Object[]) data;
                for(int i = 0;i < objects.length;i++){
                    if(objects[i] == null){
                        builder.append("null");
                    }else{
                        traverseArray(builder,objects[i]);
                    }
                    if(i != objects.length - 1){
                        builder.append(",");
                    }
                }
                builder.append("]");
            }
        }else{
            // A non-array input yields this fixed text rather than an exception.
            builder.append("not a array!!");
        }
    }

    /**
     * 解析任意类型数组
     * @param data 待解析的对象
     * @return 解析后的字符串
     */
    public static String parseArray(Object data){
        StringBuilder builder = new StringBuilder();
        traverseArray(builder,data);
        return builder.toString();
    }
}
