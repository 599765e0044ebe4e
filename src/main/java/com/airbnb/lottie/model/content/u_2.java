/*
 * An empty public class with no fields or methods.
 */
package com.airbnb.lottie.model.content;

public class u_2 {
}
