/*
 * An empty public class with no fields or methods.
 */
package com.bytedance.apm.agent;

public class ApmMetricsPlaceholder {
}
