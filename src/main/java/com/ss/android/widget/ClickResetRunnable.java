package com.ss.android.widget;

// Re-enables clicks for DebouncedClickListener once the delay has passed.
public final class ClickResetRunnable implements Runnable
{
  ClickResetRunnable() {}

  @Override
  public void run()
  {
    // Runs on the main thread through postDelayed and ends the lockout for every listener.
    DebouncedClickListener.canClick = true;
  }
}
