/*
 * Builds a framework AlertDialog inside a dialog fragment from values kept in a Bundle under the
 * string keys declared below. ArgBuilder or a caller-made Bundle becomes the fragment arguments
 * through newInstance. onCreate copies those arguments into the m-prefixed fields through
 * unmarshalDialogArguments, and onCreateDialog turns the fields into a dialog through
 * getDialogBuilder. updateDialogData reads a new Bundle the same way and pushes the values into a
 * dialog that already exists. Button clicks and the show event go to listener fields inherited
 * from SdkBaseDialogFragment, so that base class decides where events end up.
 */
package com.welsavel.sdk.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

@TargetApi(11)
public class AlertDialogFragment
		extends SdkBaseDialogFragment {

	/**
	 * These keys are shared by ArgBuilder.build, unmarshalDialogArguments and onSaveInstanceState,
	 * so changing one string changes how every existing bundle is read.
	 */
	public static final String ICON_ID = "iconId";
	public static final String MESSAGE = "message";
	public static final String NEGATIVE_BUTTON_LABEL = "negativeBtnLabel";
	public static final String NEUTRAL_BUTTON_LABEL = "neutralBtnLabel";
	public static final String POSITIVE_BUTTON_LABEL = "posBtnLabel";
	public static final String THEME_ID = "themeId";
	public static final String TITLE = "title";

	private static final String LOG_TAG = AlertDialogFragment.class.getSimpleName();

	protected int mThemeId;
	protected String mTitle;
	protected String mMessage;
	protected String mPositiveBtnLabel;
	protected String mNegativeBtnLabel;
	protected String mNeutralBtnLabel;
	protected int mIconId;

	/**
	 * A null builder yields a fragment with no arguments set, so each field falls back to 0 or
	 * null if getCompleteDialogArgs then returns null.
	 */
	public static AlertDialogFragment newInstance(ArgBuilder builder) {
		return newInstance(builder == null ? null : builder.build());
	}

	public static AlertDialogFragment newInstance(Bundle dialogArguments) {
		AlertDialogFragment frag = new AlertDialogFragment();
		if (dialogArguments != null)
			frag.setArguments(dialogArguments);
		return frag;
	}

	/**
	 * Each field calls getCompleteDialogArgs again. When it is null, ints become 0 and strings
	 * null. A key missing from a non-null bundle gives the same values, because Bundle.getInt
	 * defaults to 0 and getString to null.
	 */
	private void unmarshalDialogArguments() {
		mIconId =
				getCompleteDialogArgs() == null ? 0 : getCompleteDialogArgs().getInt(AlertDialogFragment.ICON_ID);
		mThemeId =
				getCompleteDialogArgs() == null ? 0 : getCompleteDialogArgs().getInt(AlertDialogFragment.THEME_ID);
		mTitle =
				getCompleteDialogArgs() == null ? null : getCompleteDialogArgs().getString(AlertDialogFragment.TITLE);
		mMessage = getCompleteDialogArgs() == null ? null
				: getCompleteDialogArgs().getString(AlertDialogFragment.MESSAGE);
		mPositiveBtnLabel = getCompleteDialogArgs() == null ? null : getCompleteDialogArgs().getString(
				AlertDialogFragment.POSITIVE_BUTTON_LABEL);
		mNeutralBtnLabel = getCompleteDialogArgs() == null ? null : getCompleteDialogArgs().getString(
				AlertDialogFragment.NEUTRAL_BUTTON_LABEL);
		mNegativeBtnLabel = getCompleteDialogArgs() == null ? null : getCompleteDialogArgs().getString(
				AlertDialogFragment.NEGATIVE_BUTTON_LABEL);
	}

	/**
	 * The builder receives both the context from getThemedContext and mThemeId. A theme id that
	 * passes the range check is therefore applied through the wrapper and is also given to the
	 * builder constructor.
	 */
	protected final AlertDialog.Builder getCompatBuilder(Context context) {
		return new AlertDialog.Builder(context, mThemeId);
	}

	/**
	 * Only non-empty labels add a button, so a dialog made from the ArgBuilder below, which never
	 * writes the neutral key, has at most a positive and a negative button. An icon id of 0 is
	 * skipped, while title and message are set even when null.
	 */
	protected AlertDialog.Builder getDialogBuilder() {
		AlertDialog.Builder builder = getCompatBuilder(getThemedContext());
		if (mIconId != 0)
			builder.setIcon(mIconId);
		builder.setTitle(mTitle);
		builder.setMessage(mMessage);
		if (!TextUtils.isEmpty(mPositiveBtnLabel))
			builder.setPositiveButton(mPositiveBtnLabel, dialogClickListener);
		if (!TextUtils.isEmpty(mNegativeBtnLabel))
			builder.setNegativeButton(mNegativeBtnLabel, dialogClickListener);
		if (!TextUtils.isEmpty(mNeutralBtnLabel))
			builder.setNeutralButton(mNeutralBtnLabel, dialogClickListener);
		return builder;
	}

	/**
	 * Example: ArgBuilder's default themeId of 1 is below 0x01000000, so the activity itself is
	 * returned and no wrapper is created.
	 */
	protected final ContextThemeWrapper getThemedContext() {
		// only values in the resource id range are treated as theme resources
		return (mThemeId >= 0x01000000) ? new ContextThemeWrapper(getActivity(),
				mThemeId) : getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fields must be filled here, before onCreateDialog calls getDialogBuilder, which
		// reads them.
		unmarshalDialogArguments();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = getDialogBuilder();
		// A subclass whose getDialogBuilder returns null gets the base class's dialog instead, and
		// onDialogBuilt is then skipped.
		if (builder != null) {
			AlertDialog dialog = builder.create();
			onDialogBuilt(dialog);
			return dialog;
		} else
			return super.onCreateDialog(savedInstanceState);
	}

	/**
	 * dialogShowListener from the base class is the only listener attached here. Subclasses can
	 * override this method to attach more.
	 */
	protected void onDialogBuilt(Dialog dialog) {
		dialog.setOnShowListener(dialogShowListener);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes the fields under the same keys the arguments use, before the base class stores
		// its own state.
		outState.putInt(AlertDialogFragment.ICON_ID, mIconId);
		outState.putInt(AlertDialogFragment.THEME_ID, mThemeId);
		outState.putString(AlertDialogFragment.TITLE, mTitle);
		outState.putString(AlertDialogFragment.MESSAGE, mMessage);
		outState.putString(AlertDialogFragment.POSITIVE_BUTTON_LABEL, mPositiveBtnLabel);
		outState.putString(AlertDialogFragment.NEUTRAL_BUTTON_LABEL, mNeutralBtnLabel);
		outState.putString(AlertDialogFragment.NEGATIVE_BUTTON_LABEL, mNegativeBtnLabel);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Pass an instance of {@link Bundle} to completely alter the dialog's content. If the dialog is already
	 * created, it is updated in place.
	 *
	 * @param dialogArguments an instance of {@link Bundle} with one or more of the following values+key
	 *                        mappings:
	 *                        <dl>
	 *                        <dt>{@link AlertDialogFragment#ICON_ID}</dt> <dd>(int)</dd> <dt>{@link
	 *                        AlertDialogFragment#THEME_ID}</dt>
	 *                        <dd>(int)</dd> <dt>{@link AlertDialogFragment#TITLE}</dt> <dd>(String)</dd>
	 *                        <dt>{@link AlertDialogFragment#MESSAGE}</dt> <dd>(String)</dd> <dt>{@link
	 *                        AlertDialogFragment#POSITIVE_BUTTON_LABEL}</dt> <dd>(String)</dd>
	 *                        <dt>{@link AlertDialogFragment#NEUTRAL_BUTTON_LABEL}</dt> <dd>(String)</dd>
	 *                        <dt>{@link AlertDialogFragment#NEGATIVE_BUTTON_LABEL}</dt> <dd>(String)</dd></dl>
	 */
	public void updateDialogData(Bundle dialogArguments) {
		// A null bundle is ignored and the current content stays. Otherwise the new bundle
		// replaces the arguments and the base class's dialog arguments are cleared before the
		// fields are read again, so the read sees both changes.
		if (dialogArguments != null) {
			setArguments(dialogArguments);
			setDialogArguments(null);
			unmarshalDialogArguments();
			if (getDialog() != null)
				updateExistingDialog(getDialog());
		}
	}

	/**
	 * The icon is set even when mIconId is 0, unlike in getDialogBuilder. A button whose new label
	 * is empty or null is left as it was, so labels can change but buttons are never removed.
	 */
	protected void updateExistingDialog(Dialog dialog) {
		AlertDialog existingDialog = (AlertDialog) dialog;
		existingDialog.setIcon(mIconId);
		existingDialog.setTitle(mTitle);
		existingDialog.setMessage(mMessage);
		if (!TextUtils.isEmpty(mPositiveBtnLabel))
			existingDialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveBtnLabel,
					dialogClickListener);
		if (!TextUtils.isEmpty(mNeutralBtnLabel))
			existingDialog.setButton(DialogInterface.BUTTON_NEUTRAL, mNeutralBtnLabel,
					dialogClickListener);
		if (!TextUtils.isEmpty(mNegativeBtnLabel))
			existingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeBtnLabel,
					dialogClickListener);
	}

	public static class ArgBuilder {

		/**
		 * Starts at 1 rather than 0. In getThemedContext that value falls below the resource range
		 * and leaves the activity unwrapped.
		 */
		private int themeId = 1;
		private int iconId;
		private String title;
		private String message;
		private String positiveButtonLabel;
		private String negativeButtonLabel;

		/**
		 * Writes every key this builder holds, null strings included, but no neutral label key, so
		 * fragments built from it read a null neutral label.
		 */
		public Bundle build() {
			Bundle args = new Bundle();
			args.putInt(AlertDialogFragment.THEME_ID, themeId);
			args.putInt(AlertDialogFragment.ICON_ID, iconId);
			args.putString(AlertDialogFragment.TITLE, title);
			args.putString(AlertDialogFragment.MESSAGE, message);
			args.putString(AlertDialogFragment.POSITIVE_BUTTON_LABEL, positiveButtonLabel);
			args.putString(AlertDialogFragment.NEGATIVE_BUTTON_LABEL, negativeButtonLabel);
			return args;
		}

		public ArgBuilder setIcon(int iconId) {
			this.iconId = iconId;
			return this;
		}

		public ArgBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public ArgBuilder setNegaBtnLabel(String negaBtnLabel) {
			this.negativeButtonLabel = negaBtnLabel;
			return this;
		}

		public ArgBuilder setPosBtnLabel(String posBtnLabel) {
			this.positiveButtonLabel = posBtnLabel;
			return this;
		}

		public ArgBuilder setThemeId(int themeRes) {
			this.themeId = themeRes;
			return this;
		}

		public ArgBuilder setTitle(String title) {
			this.title = title;
			return this;
		}
	}
}
