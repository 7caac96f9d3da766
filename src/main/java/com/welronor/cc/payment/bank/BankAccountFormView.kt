/*
 * Presents the add-bank-account form as a dialog component: every click, keystroke, focus change
 * and checkbox toggle becomes an AddBankEvent passed to dispatch, and the screen is redrawn only
 * from an AddBankState in bindState. Construction inflates the binding and wires all listeners,
 * then builds three LocatorDialog instances that bindState later shows or dismisses. Each render
 * runs the same fixed sequence: one-time setup, field enabling, error display, dialogs, scrolling,
 * button and progress state. Some render steps dispatch follow-up events (ShowAgainClicked,
 * ScrolledToTop, RoutingHelpDismissed), so the state owner receives events from inside a render.
 */
package com.welronor.cc.payment.bank

import logging.Logger
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.welronor.cc.R
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.contextOf
import com.welronor.cc.isNotEmpty
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.payment.bank.AddBankEvent.*
import com.welronor.cc.utils.AccessibilityAnnouncer
import com.welronor.cc.utils.AppUtils
import com.welronor.synchronysdk.architecture.State
import app.ui.binding.FormLayoutBinding
import resources.ColorResolver

class BankAccountFormView(inflater: LayoutInflater, val dispatch: (AddBankEvent) -> Unit) :
    AlertDialogComponent() {
    /**
     * Listeners are attached inside the initializer, so they exist before the first render; they
     * only forward events and do not read state.
     */
    override val binding: FormLayoutBinding =
        FormLayoutBinding.inflate(inflater).also { binding ->

            binding.toolbar.title.text =
                binding.contextOf().resources.getString(R.string.add_a_bank_account)

            setupBackButton(binding)
            setupRoutingInfoDialog(binding)
            setupAccountHelpButton(binding)
            setupCheckingRadio(binding)
            setupSavingsRadio(binding)
            setupAddAccountButton(binding)
            setupRoutingEditText(binding)
            setupAccountNumEditText(binding)
            setupConfirmAccountNumEditText(binding)
            setupNicknameEditText(binding)
            setupFieldsEvents(binding)
            setupDisclosureCheckBox(binding)
        }

    /**
     * Routing help dialog, shown by bindState when the help dialog is requested while checking is
     * selected; its OK button dispatches NicknameFocused.
     */
    private val routingDialog = LocatorDialog(inflater)
        .setHeaderImageVisible(false)
        .setTitle(requireContext().getString(R.string.where_is_my_a_routing_number).uppercase())
        .addViewWithMargins(
            ImageView(requireContext()).apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_payment_routing_number_info
                    )
                )
            }
        )
        .addTextView(requireContext().getString(R.string.account_must_be_U_S_domiciled_you_can_find_your_routing_number))
        .setPrimaryText(requireContext().getString(R.string.ok))
        .setPrimaryClickListener { dispatch(NicknameFocused) }
        .setSecondaryEnabled(false)


    /**
     * Duplicate-account dialog, chosen instead of the routing dialog when checking is not
     * selected; its OK button also dispatches NicknameFocused.
     */
    private val confirmDialog = LocatorDialog(inflater)
        .setHeaderImageVisible(false)
        .setTitle(requireContext().getString(R.string.duplicate_account).uppercase())
        .addTextView(requireContext().getString(R.string.you_ve_already_linked_this_bank_account_please_try_a_different_one))
        .setPrimaryText(requireContext().getString(R.string.ok))
        .setPrimaryClickListener { dispatch(NicknameFocused) }
        .setSecondaryEnabled(false)

    /**
     * Error dialog with no fixed text; bindState fills its body from errorDialogMessage and clears
     * it again on dismiss. Its OK button dispatches GotItClicked.
     */
    private val nicknameDialog = LocatorDialog(inflater)
        .setHeaderImageVisible(true)
        .setPrimaryText(requireContext().getString(R.string.ok))
        .setPrimaryClickListener { dispatch(GotItClicked) }
        .setSecondaryEnabled(false)


    private fun setupBackButton(binding: FormLayoutBinding) {
        binding.toolbar.backButton.setOnClickListener { dispatch(CloseClicked) }
    }

    private fun setupRoutingInfoDialog(binding: FormLayoutBinding) {
        binding.cancelButton.setOnClickListener { dispatch(RoutingHelpClicked) }
    }

    private fun setupAccountHelpButton(binding: FormLayoutBinding) {
        binding.nextButton.setOnClickListener { dispatch(AccountHelpClicked) }
    }

    private fun setupCheckingRadio(binding: FormLayoutBinding) {
        binding.optionRadio.setOnClickListener { dispatch(CheckingSelected) }
    }

    private fun setupSavingsRadio(binding: FormLayoutBinding) {
        binding.termsRadio.setOnClickListener { dispatch(SavingsSelected) }
    }

    private fun setupAddAccountButton(binding: FormLayoutBinding) {
        binding.secondaryButton.setOnClickListener { dispatch(AddAccountClicked) }
    }

    /**
     * onTextChanged fires for every change, including text set from code, so
     * RoutingNumberTextTyped is sent once per edit with the full current text of nameInput.
     */
    private fun setupRoutingEditText(binding: FormLayoutBinding) {
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                dispatch(RoutingNumberTextTyped(p0))
            }
        })
    }

    /**
     * Same per-edit pattern for emailInput, but the event also carries a context.
     */
    private fun setupAccountNumEditText(binding: FormLayoutBinding) {
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                dispatch(AccountNumberTextTyped(p0, binding.contextOf()))
            }
        })
    }

    /**
     * Per-edit AccountNumber confirmation from phoneInput, again with a context.
     */
    private fun setupConfirmAccountNumEditText(binding: FormLayoutBinding) {
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                dispatch(ConfirmAccountNumberTextTyped(p0, binding.contextOf()))
            }
        })
    }

    /**
     * Per-edit nickname text from addressInput; the layout's zipLayout counterpart gets no watcher
     * here.
     */
    private fun setupNicknameEditText(binding: FormLayoutBinding) {
        binding.addressInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                dispatch(NicknameTextTyped(p0))
            }
        })
    }

    /**
     * Focus listeners fire on both gain and loss, and the boolean passed on is the new focus
     * state. For example, tabbing from nameInput to emailInput sends
     * RoutingFieldFocusUpdated(false) and then AccountFieldFocusUpdated(true).
     */
    private fun setupFieldsEvents(binding: FormLayoutBinding) {
        binding.nameInput.apply {
            onFocusChangeListener = View.OnFocusChangeListener { _, it ->
                dispatch(
                    RoutingFieldFocusUpdated(
                        it,
                        binding.contextOf()
                    )
                )
            }
        }
        binding.emailInput.apply {
            onFocusChangeListener = View.OnFocusChangeListener { _, it ->
                dispatch(
                    AccountFieldFocusUpdated(
                        it,
                        binding.contextOf()
                    )
                )
            }
        }
        binding.phoneInput.apply {
            onFocusChangeListener = View.OnFocusChangeListener { _, it ->
                dispatch(
                    ConfirmAccountFieldFocusUpdated(
                        it,
                        binding.contextOf()
                    )
                )
            }
        }
    }

    /**
     * The checked-change callback also fires when the checked state is changed from code, not only
     * on a tap.
     */
    private fun setupDisclosureCheckBox(binding: FormLayoutBinding) {
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            dispatch(
                DisclosureCheckBoxSelected(isChecked)
            )
        }
    }

    /**
     * Called with accountTypeHasError: when true it shows valueView, reads its current text aloud
     * for accessibility, and switches both radio buttons to the checked drawable; when false it
     * hides valueView and restores the unchecked drawables.
     */
    private fun setCopyButtonState(isValid: Boolean) {
        binding.apply {
            when {
                isValid -> {
                    valueView.visibility = View.VISIBLE
                    AccessibilityAnnouncer.announce(
                        binding.contextOf(),
                        valueView.text.toString()
                    )
                    termsRadio.setButtonDrawable(R.drawable.ic_payment_checked)
                    optionRadio.setButtonDrawable(R.drawable.ic_payment_checked)
                }

                !isValid -> {
                    valueView.visibility = View.GONE
                    termsRadio.setButtonDrawable(R.drawable.ic_payment_unchecked)
                    optionRadio.setButtonDrawable(R.drawable.ic_payment_unchecked)
                }
            }
        }
    }

    /**
     * Called with disclosureHasError: when true it marks the checkbox with the checked drawable,
     * sets infoView to the required-selection text, announces it, and then reveals infoView; when
     * false infoView is hidden.
     */
    private fun setRoutingCopyState(isValid: Boolean) {
        binding.apply {
            when {
                isValid -> {
                    agreeCheckBox.setButtonDrawable(R.drawable.ic_payment_checked)
                    infoView.text = requireContext().getString(R.string.required_selection)
                    AccessibilityAnnouncer.announce(
                        infoView.context,
                        requireContext().getString(R.string.required_selection)
                    )
                    infoView.visibility = View.VISIBLE
                }

                !isValid -> {
                    agreeCheckBox.setButtonDrawable(R.drawable.ic_payment_unchecked)
                    infoView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Enables or disables the inner EditText and swaps the hint colour. A layout without an
     * EditText still gets the colour change, because the editText access is null-safe.
     */
    private fun setInputLayoutEnabled(layout: TextInputLayout, isValid: Boolean) {
        val context = requireContext()
        val editText = layout.editText
        val disabledHint =
            ColorStateList.valueOf(ColorResolver.resolve(context, R.color.payment_disabled_field_grey))
        val enabledHint = ColorStateList.valueOf(ColorResolver.resolve(context, R.color.payment_enabled_field))
        when {

            isValid -> {
                editText?.isEnabled = true
                layout.defaultHintTextColor = enabledHint
            }

            !isValid -> {
                editText?.isEnabled = false
                layout.defaultHintTextColor = disabledHint
            }
        }
    }

    /**
     * Setting error and isErrorEnabled together keeps the error area in step: a true flag with a
     * null message enables an empty error, and false clears both.
     */
    private fun setInputError(hasError: Boolean, layout: TextInputLayout, errorText: String?) {
        when {
            hasError -> {
                layout.error = errorText
                layout.isErrorEnabled = true
            }

            !hasError -> {
                layout.error = null
                layout.isErrorEnabled = false
            }
        }
    }

    /**
     * Radios get the bold font; the disclosure checkbox gets the font returned by loadFontRegular.
     */
    private fun applyTypefaces() {
        val boldFont = AppUtils.loadFontBold(requireContext())
        val italicFont = AppUtils.loadFontRegular(requireContext())

        binding.termsRadio.typeface = boldFont
        binding.optionRadio.typeface = boldFont

        binding.agreeCheckBox.typeface = italicFont
    }

    /**
     * When setupViewComponent is true, the three entry layouts are disabled and fonts applied.
     * ShowAgainClicked is then dispatched from inside the render. When it is false, only a log
     * line is written.
     */
    private fun handleSetup(isSet: Boolean) {
        when {
            isSet -> {
                setInputLayoutEnabled(binding.nameLayout, false)
                setInputLayoutEnabled(binding.emailLayout, false)
                setInputLayoutEnabled(binding.phoneLayout, false)
                applyTypefaces()
                dispatch(ShowAgainClicked)
            }

            !isSet -> {
                Logger.log("View Component is already setup")
            }
        }
    }

    /**
     * Which dialog appears depends only on the flag: true selects the routing dialog, false
     * selects the duplicate-account dialog.
     */
    private fun showDialog(showRoutingDialog: Boolean) {
        when {
            showRoutingDialog -> {
                routingDialog.show()
            }
            else -> {
                confirmDialog.show()
            }
        }
    }

    /**
     * Uses the same flag rule as showDialog, so only the dialog matching the current flag is
     * dismissed.
     */
    private fun dismissDialog(routingDialogFlag: Boolean) {
        when {
            routingDialogFlag -> {
                routingDialog.dismiss()
            }
            else -> {
                confirmDialog.dismiss()
            }
        }
    }

    /**
     * Only the true branch changes views: it enables the three layouts, shows the two help
     * buttons, hides zipLayout, shows addressLayout and enables the disclosure checkbox. A false
     * flag leaves earlier enabling in place.
     */
    private fun setFieldsEnabled(shouldEnabled: Boolean) {
        when {
            shouldEnabled -> {
                binding.run {
                    setInputLayoutEnabled(nameLayout, true)
                    setInputLayoutEnabled(emailLayout, true)
                    setInputLayoutEnabled(phoneLayout, true)
                    cancelButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    zipLayout.visibility = View.GONE // nickname
                    addressLayout.visibility = View.VISIBLE // nickname
                    agreeCheckBox.apply {
                        isEnabled = true
                        setTextColor(requireContext().resources.getColor(R.color.cc_almost_black))
                    }
                    labelView.setTextColor(requireContext().resources.getColor(R.color.cc_almost_black))
                }
            }
            else -> {
                Logger.log("No checkbox is selected - no views are enabled yet")
            }
        }
    }


    /**
     * Applies the entire state on each call; every step reads only viewState, so repeating a state
     * gives the same screen apart from the dispatches and announcements it triggers.
     */
    fun bindState(viewState: AddBankState) {
        binding.run {
            // handleSetup runs before setFieldsEnabled. If one state has setupViewComponent true
            // and checking selected, the layouts are first disabled and then re-enabled in the
            // same render.
            handleSetup(viewState.setupViewComponent)
            // Fields open once either account type is selected; with neither selected nothing is
            // changed.
            setFieldsEnabled(viewState.savingsSelected || viewState.checkingSelected)
            setCopyButtonState(viewState.accountTypeHasError)
            // The selected account type decides the dialog in both branches: with
            // displayHelpDialog true and checkingSelected true the routing dialog shows; with
            // checkingSelected false the duplicate dialog shows instead.
            when {
                viewState.displayHelpDialog -> {
                    showDialog(viewState.checkingSelected)
                }
                !viewState.displayHelpDialog -> {
                    dismissDialog(viewState.checkingSelected)
                }
            }
            setInputError(
                viewState.routingFieldHasError,
                nameLayout,
                viewState.routingFieldErrorMessage
            )
            setInputError(
                viewState.accountFieldHasError,
                emailLayout,
                viewState.accountFieldErrorMessage
            )
            setInputError(
                viewState.confirmAccountFieldHasError,
                phoneLayout,
                viewState.confirmAccountFieldErrorMessage
            )
            // The nickname error is applied to both zipLayout and addressLayout, so whichever one
            // setFieldsEnabled left visible shows it.
            setInputError(
                viewState.nicknameFieldHasError,
                zipLayout // nickname
                , viewState.nicknameFieldErrorMessage
            )
            setInputError(
                viewState.nicknameFieldHasError,
                addressLayout, // nickname
                viewState.nicknameFieldErrorMessage
            )
            // labelView is hidden while a nickname error is displayed, so the two are not both
            // shown under the field.
            labelView.visibility =
                if (viewState.nicknameFieldHasError) View.GONE else View.VISIBLE

            // The disclosure error state also drives the checkbox drawable, not just the message.
            setRoutingCopyState(viewState.disclosureHasError)

            when {
                viewState.scrollToTop -> {
                    // Scrolls the content back to position zero.
                    contentScroll.scrollTo(0, 0)
                    // ScrolledToTop is dispatched after the scroll on every render where
                    // scrollToTop is set.
                    dispatch(ScrolledToTop)
                }

                !viewState.scrollToTop -> {
                    Logger.log("No need to scroll to the top when nothing has happened")
                }
            }

            // The add button's enabled flag comes straight from the state; the click listener
            // itself never checks it.
            secondaryButton.isEnabled = viewState.addBankButtonEnabled
            setVisible(viewState.progressDialogShowing)
            when {
                // Clearing before adding keeps repeated renders with the same error from stacking
                // copies. Example: two renders with displayErrorDialog true and message "X" each
                // clear, then add "X", leaving one text view. With an empty message, the body is
                // left as it was.
                viewState.displayErrorDialog -> {
                    if (viewState.errorDialogMessage.isNotEmpty()) {
                        nicknameDialog.clearContent()
                        nicknameDialog
                            .addTextView(viewState.errorDialogMessage)
                    }
                    nicknameDialog.show()
                    // RoutingHelpDismissed is dispatched on every render where displayErrorDialog
                    // is true, right after show is called.
                    dispatch(RoutingHelpDismissed)
                }
                else -> {
                    nicknameDialog.dismiss()
                    nicknameDialog.clearContent()
                }
            }
        }
    }

    /**
     * Casts to AddBankState, so any other State subtype throws ClassCastException here.
     */
    override fun render(state: State) {
        bindState(state as AddBankState)
    }
}
