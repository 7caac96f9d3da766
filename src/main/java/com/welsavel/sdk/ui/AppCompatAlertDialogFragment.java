/*
 * Builds an AppCompat AlertDialog in a dialog fragment from Bundle values. ArgBuilder or a raw
 * Bundle becomes the arguments through newInstance. onUnmarshalDialogArguments, a hook of the base
 * class, fills the m-prefixed fields. onCreateDialog then builds the dialog from those fields with
 * getDialogBuilder and attaches listeners in onAlertDialogBuilt. The listener is taken from the
 * target fragment in onAttach or set by the caller, and onDetach clears it. When getCallbacks
 * returns non-null, the base class's default click and show listeners are used in place of the
 * forwarding ones.
 */
package com.welsavel.sdk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.ui.event.SdkUiEvents;
import com.welsavel.sdk.utility.SdkUtils;

/**
 * A dialog fragment that manages an instance of {@link AlertDialog} built from its arguments. Events are passed
 * to an {@link OnAlertDialogFragmentClickListener} (the target fragment or one set explicitly) when present,
 * otherwise to the default handling of the base class.
 */
public class AppCompatAlertDialogFragment
		extends SdkBaseAppCompatDialogFragment {

	/**
	 * The neutral and positive key strings differ from those in AlertDialogFragment, and
	 * STACK_DIALOG_BUTTONS exists only here, so a bundle made for one fragment is not read the
	 * same way by the other.
	 */
	public static final String ICON_ID = "iconId";
	public static final String MESSAGE = "message";
	public static final String NEGATIVE_BUTTON_LABEL = "negativeBtnLabel";
	public static final String NEUTRAL_BUTTON_LABEL = "neutralButtonLabel";
	public static final String POSITIVE_BUTTON_LABEL = "positiveButtonLabel";
	public static final String STACK_DIALOG_BUTTONS = "stackDialogButtons";
	public static final String THEME_ID = "themeId";
	public static final String TITLE = "title";
	/**
	 * The forwarding listeners read this field when each event fires, not when they are created.
	 * Setting or clearing it later therefore changes where events go without rebuilding the
	 * dialog.
	 */
	private OnAlertDialogFragmentClickListener clickListener;
	protected int mIconId;
	protected String mMessage;
	protected String mNegativeBtnLabel;
	protected String mNeutralBtnLabel;
	protected String mPositiveBtnLabel;
	protected boolean mStackDialogButtons;
	protected int mThemeId;
	protected String mTitle;

	public static AppCompatAlertDialogFragment newInstance(ArgBuilder builder) {
		return newInstance(builder != null ? builder.build() : null);
	}

	public static AppCompatAlertDialogFragment newInstance(Bundle dialogArguments) {
		AppCompatAlertDialogFragment frag = new AppCompatAlertDialogFragment();
		if (dialogArguments != null)
			frag.setArguments(dialogArguments);
		return frag;
	}

	/*
	* Callback Methods
	 */
	void initOnClickListener() {
		// Runs only while no click listener is stored, so a listener set beforehand by the caller
		// or by an earlier build is kept. When callbacks are present, the base class's default
		// listener is chosen. Otherwise clicks go straight to clickListener and do nothing while
		// it is null.
		if (getOnClickListener() == null) {
			setOnClickListener( getCallbacks() != null ? defaultDialogOnClickListener
					: new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (clickListener != null)
								clickListener.onDialogButtonClick(dialog, which);
						}
					} );
		}
	}

	/**
	 * Makes the same choice as initOnClickListener, for the show event.
	 */
	void initOnShowListener() {
		if (getOnShowListener() == null) {
			setOnShowListener(getCallbacks() != null ? defaultDialogOnShowListener
					: new DialogInterface.OnShowListener() {
						@Override
						public void onShow(DialogInterface dialog) {
							if (clickListener != null)
								clickListener.onDialogShow(dialog);
						}
					} );
		}
	}

	/**
	 * Unlike AlertDialogFragment, the activity is used directly as the context and mThemeId is
	 * handed to the builder without any range check.
	 */
	protected AlertDialog.Builder getDialogBuilder() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), mThemeId);
		if (mIconId != 0)
			builder.setIcon(mIconId);
		builder.setTitle(mTitle);
		builder.setMessage(mMessage);
		// Must run before the buttons are added, because getOnClickListener can still be null
		// until it does.
		initOnClickListener();
		if (!SdkUtils.isNullOrEmpty(mPositiveBtnLabel))
			builder.setPositiveButton(mPositiveBtnLabel, getOnClickListener());
		if (!SdkUtils.isNullOrEmpty(mNegativeBtnLabel))
			builder.setNegativeButton(mNegativeBtnLabel, getOnClickListener());
		if (!SdkUtils.isNullOrEmpty(mNeutralBtnLabel))
			builder.setNeutralButton(mNeutralBtnLabel, getOnClickListener());
		return builder;
	}

	/**
	 * Sets callback listeners to the generated {@link AlertDialog}. This is only done if those
	 * callbacks were not specifically set via
	 * {@link AppCompatAlertDialogFragment#setOnDismissListener(DialogInterface.OnDismissListener)},
	 * {@link AppCompatAlertDialogFragment#setOnCancelListener(
	 * DialogInterface.OnCancelListener)}
	 * and {@link AppCompatAlertDialogFragment#setOnShowListener(DialogInterface.OnShowListener)}
	 *
	 * @param dialog the newly created dialog
	 */
	protected void onAlertDialogBuilt(Dialog dialog) {
		// The show listener is placed on the dialog itself. Cancel and dismiss listeners are only
		// stored through the fragment's setters, and only when none was set, so listeners supplied
		// by the caller take precedence.
		initOnShowListener();
		dialog.setOnShowListener(getOnShowListener());
		if (getOnCancelListener() == null) {
			setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (clickListener != null)
						clickListener.onDialogCancel(dialog);
				}
			});
		}
		if (getOnDismissListener() == null) {
			setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (clickListener != null)
						clickListener.onDialogDismiss(dialog);
				}
			});
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A listener set explicitly before attach is kept. A null target fragment casts without
		// error and leaves clickListener null, so events then take the base class path. A target
		// of another type throws ClassCastException, which is logged and has the same result.
		if (clickListener == null) {
			try {
				clickListener = (OnAlertDialogFragmentClickListener) getTargetFragment();
			} catch (ClassCastException e) {
				// just don't worry about it - you'll just get notification
				// back via SdkActivityCallback instead.
				WelsavelSdk.getLogger().w(AppCompatAlertDialogFragment.class.getSimpleName(),
						"Calling target Fragment does not implement OnAlertDialogFragmentClickListener. As a result, this class will instead call back to its parent activity via " +
								"SdkActivityCallback.onDialogUiClick().",
						e);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = getDialogBuilder();
		// A subclass whose getDialogBuilder returns null gets the base class's dialog, and
		// onAlertDialogBuilt is then skipped.
		if (builder != null) {
			AlertDialog dialog = builder.create();
			onAlertDialogBuilt(dialog);
			return dialog;
		} else
			return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// This also drops a listener set through setOnAlertDialogFragmentClickListener, so after a
		// later attach only the target fragment is tried.
		clickListener = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the current field values under the argument keys before the base class saves its
		// own state.
		outState.putInt(ICON_ID, mIconId);
		outState.putInt(THEME_ID, mThemeId);
		outState.putString(TITLE, mTitle);
		outState.putString(MESSAGE, mMessage);
		outState.putString(POSITIVE_BUTTON_LABEL, mPositiveBtnLabel);
		outState.putString(NEUTRAL_BUTTON_LABEL, mNeutralBtnLabel);
		outState.putString(NEGATIVE_BUTTON_LABEL, mNegativeBtnLabel);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Called from onStart after super.onStart has shown the dialog, so its buttons can be looked
	 * up. The positive button's parent is switched to vertical orientation, which stacks the
	 * buttons. A missing button, a parent that is not a LinearLayout, or a dialog that is not an
	 * AppCompat AlertDialog throws; the exception is ignored and the layout stays as it was.
	 */
	protected void onStackDialogButtons() {
		Dialog dialog = getDialog();
		if (dialog != null && mStackDialogButtons) {
			try {
				AlertDialog alertDialog = (AlertDialog) dialog;
				Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				LinearLayout parentLayout = (LinearLayout) button.getParent();
				parentLayout.setOrientation(LinearLayout.VERTICAL);
			} catch (Exception ignore) {
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		onStackDialogButtons();
	}

	@Override
	protected void onUnmarshalDialogArguments() {
		mIconId =
				getCompleteDialogArgs() == null ? 0 : getCompleteDialogArgs().getInt(ICON_ID);
		mThemeId =
				getCompleteDialogArgs() == null ? 0 : getCompleteDialogArgs().getInt(THEME_ID);
		mTitle =
				getCompleteDialogArgs() == null ? null : getCompleteDialogArgs().getString(TITLE);
		mMessage = getCompleteDialogArgs() == null ? null
				: getCompleteDialogArgs().getString(MESSAGE);
		mPositiveBtnLabel =
				getCompleteDialogArgs() == null ? null : getCompleteDialogArgs().getString(POSITIVE_BUTTON_LABEL);
		mNeutralBtnLabel =
				getCompleteDialogArgs() == null ? null : getCompleteDialogArgs().getString(NEUTRAL_BUTTON_LABEL);
		mNegativeBtnLabel =
				getCompleteDialogArgs() == null ? null : getCompleteDialogArgs().getString(NEGATIVE_BUTTON_LABEL);
		// getBoolean returns false for a missing key, so stacking stays off unless the bundle sets
		// it.
		mStackDialogButtons =
				getCompleteDialogArgs() != null && getCompleteDialogArgs().getBoolean(STACK_DIALOG_BUTTONS);
	}

	@Override
	protected void postDialogClickEvent(SdkUiEvents.DialogClickEvent event) {
		// When a listener is attached it takes the event and the base class never sees it;
		// otherwise the base class handles the event.
		if (clickListener != null)
			clickListener.onDialogButtonClick(event.dialog, event.whichButton);
		else
			super.postDialogClickEvent(event);
	}

	@Override
	protected void postDialogShowEvent(SdkUiEvents.DialogShowEvent event) {
		// Same routing as postDialogClickEvent, applied to the show event.
		if (clickListener != null)
			clickListener.onDialogShow(event.dialog);
		else
			super.postDialogShowEvent(event);
	}

	/**
	 * Optional, alternate method for listening for event callbacks generated by this fragment. By default this
	 * class tries to use its target fragment as the {@link OnAlertDialogFragmentClickListener} when attached; if
	 * no listener is available, events go to the default handling of the base class.
	 *
	 * @param listener the listener to receive dialog events
	 */
	public void setOnAlertDialogFragmentClickListener(OnAlertDialogFragmentClickListener listener) {
		clickListener = listener;
	}

	/**
	 * API 21 is required by Resources.getDrawable(int, Theme), which loads the icon below.
	 */
	@TargetApi(21)
	@Override
	protected void updateExistingDialog(Dialog dialog) {
		// Any dialog that is not an AppCompat AlertDialog is ignored. Unlike AlertDialogFragment,
		// an icon id of 0 leaves the current icon in place, and an empty label leaves its button
		// unchanged.
		if (dialog == null || !(dialog instanceof AlertDialog))
			return;
		AlertDialog existingDialog = (AlertDialog) dialog;
		// Ensures a click listener exists before it is passed to setButton.
		initOnClickListener();
		if (mIconId != 0)
			existingDialog.setIcon(getResources().getDrawable(mIconId, null));
		existingDialog.setTitle(mTitle);
		existingDialog.setMessage(mMessage);
		if (!SdkUtils.isNullOrEmpty(mPositiveBtnLabel))
			existingDialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveBtnLabel, getOnClickListener());
		if (!SdkUtils.isNullOrEmpty(mNeutralBtnLabel))
			existingDialog.setButton(DialogInterface.BUTTON_NEUTRAL, mNeutralBtnLabel, getOnClickListener());
		if (!SdkUtils.isNullOrEmpty(mNegativeBtnLabel))
			existingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeBtnLabel, getOnClickListener());
	}

	/**
	 * A no-op implementation, so callers override only the events they need.
	 */
	public static class OnAlertDialogFragmentClickAdapter
			implements OnAlertDialogFragmentClickListener {

		@Override
		public void onDialogButtonClick(DialogInterface dialog, int which) {
		}

		@Override
		public void onDialogCancel(DialogInterface dialog) {
		}

		@Override
		public void onDialogDismiss(DialogInterface dialog) {
		}

		@Override
		public void onDialogShow(DialogInterface dialog) {
		}
	}

	/**
	 * Receives the dialog's events. The which argument is a DialogInterface button constant such
	 * as BUTTON_POSITIVE.
	 */
	public interface OnAlertDialogFragmentClickListener {

		void onDialogButtonClick(DialogInterface dialog, int which);

		void onDialogCancel(DialogInterface dialog);

		void onDialogDismiss(DialogInterface dialog);

		void onDialogShow(DialogInterface dialog);
	}

	/**
	 * A class to help concisely build arguments {@link Bundle} instances for use with {@link
	 * AppCompatAlertDialogFragment#newInstance(Bundle)}.
	 */
	public static class ArgBuilder {

		/**
		 * Defaults to 0, which is passed straight to the AppCompat builder as the theme.
		 */
		private int themeId;
		private int iconId;
		private String title;
		private String message;
		private String positiveButtonLabel;
		private String negativeButtonLabel;
		private String neutralButtonLabel;
		private boolean stackDialogButtons;
		/**
		 * Used only by the int setters, which resolve string resources immediately, so the context
		 * must be non-null when they are called. The String setters do not use it.
		 */
		private Context context;

		public ArgBuilder(Context context) {
			this.context = context;
		}

		public ArgBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public ArgBuilder setNegativeButtonLabel(String label) {
			this.negativeButtonLabel = label;
			return this;
		}

		public ArgBuilder setNeutralButtonLabel(String label) {
			this.neutralButtonLabel = label;
			return this;
		}

		public ArgBuilder setPositiveButtonLabel(String label) {
			this.positiveButtonLabel = label;
			return this;
		}

		public ArgBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public ArgBuilder setMessage(int messageId) {
			this.message = context.getString(messageId);
			return this;
		}

		public ArgBuilder setNegativeButtonLabel(int labelId) {
			this.negativeButtonLabel = context.getString(labelId);
			return this;
		}

		public ArgBuilder setNeutralButtonLabel(int labelId) {
			this.neutralButtonLabel = context.getString(labelId);
			return this;
		}

		public ArgBuilder setPositiveButtonLabel(int labelId) {
			this.positiveButtonLabel = context.getString(labelId);
			return this;
		}

		public ArgBuilder setTitle(int titleId) {
			this.title = context.getString(titleId);
			return this;
		}

		/**
		 * Writes every key, with null for unset strings and false for stacking unless it was set.
		 */
		public Bundle build() {
			Bundle args = new Bundle();
			args.putInt(THEME_ID, themeId);
			args.putInt(ICON_ID, iconId);
			args.putString(TITLE, title);
			args.putString(MESSAGE, message);
			args.putBoolean(STACK_DIALOG_BUTTONS, stackDialogButtons);
			args.putString(POSITIVE_BUTTON_LABEL, positiveButtonLabel);
			args.putString(NEGATIVE_BUTTON_LABEL, negativeButtonLabel);
			args.putString(NEUTRAL_BUTTON_LABEL, neutralButtonLabel);
			return args;
		}

		/**
		 * build runs at this moment, so setter calls made afterwards do not affect the returned
		 * fragment.
		 */
		public AppCompatAlertDialogFragment createDialog() {
			return AppCompatAlertDialogFragment.newInstance(this);
		}

		public ArgBuilder setIcon(int iconId) {
			this.iconId = iconId;
			return this;
		}

		public ArgBuilder setStackDialogButtons(boolean stack) {
			stackDialogButtons = stack;
			return this;
		}

		public ArgBuilder setThemeId(int theme) {
			this.themeId = theme;
			return this;
		}
	}
}
