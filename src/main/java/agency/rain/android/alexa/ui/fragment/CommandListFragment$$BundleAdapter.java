/*
 * Reads commandType from the fragment's argument bundle; saving and restoring instance state do
 * nothing.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.enums.CommandType;

import android.os.Bundle;

import pocketknife.internal.BundleBinding;

public class CommandListFragment$$BundleAdapter<T extends CommandListFragment> implements BundleBinding<T> {
    @Override public void saveInstanceState(T target, Bundle state) {
  }

    @Override public void restoreInstanceState(T target, Bundle state) {
  }

    @Override public void bindArguments(T target, Bundle args) {
    // A null bundle and a missing ARGUMENT_COMMAND_TYPE key both throw IllegalStateException, so
    // the fragment must be created with that argument, as newInstance does.
    if (args == null) {
      throw new IllegalStateException("Argument bundle is null");
    }
    if (!args.containsKey("ARGUMENT_COMMAND_TYPE")) {
      throw new IllegalStateException("Required Bundle value with key 'ARGUMENT_COMMAND_TYPE' was not found for 'commandType'. If this field is not required add '@NotRequired' annotation");
    }
    // If the key is present with a null value, commandType ends up null.
    target.commandType = (CommandType) args.getSerializable("ARGUMENT_COMMAND_TYPE");
  }
}
