/*
 * Subclasses the support-library FileProvider without changes, giving a separate provider class.
 */
package com.tt.miniapphost;

import android.support.v4.content.FileProvider;

public class MiniappFileProvider extends FileProvider {

}
