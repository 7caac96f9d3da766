/*
 * Builds the autopay enrollment screen in Compose: a scaffold with a close action in the top bar,
 * and a scrolling form where the user picks an amount option, may type an amount, and picks a bank
 * account. AutoPayScreenContent owns all form state and passes values and setter lambdas down.
 * OtherAmountSection parses typed text through parseAmount, writes the amount back, and then turns
 * that amount into an error message against the balance in configDetails. The derived isFormValid
 * flag is passed to the action buttons, and Next returns the selected option, the amount and the
 * account to the caller.
 */
package com.welronor.cc.autopay.composables

import com.welronor.cc.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Colors
import app.theme.FontFamilies
import com.welronor.cc.autopay.ConfigDetails
import com.welronor.cc.autopay.DropDownOption
import com.welronor.cc.styledlibrary.StyledDropDown

private val defaultPaymentOptions = listOf(
    DropDownOption(label = "Minimum Payment Due"),
    DropDownOption(label = "Statement Balance"),
    DropDownOption(
        label = "Other Amount",
        labelWeight = FontWeight.Normal,
        color = Colors.error
    )
)

private val defaultConfigDetails = ConfigDetails(
    "Nov 3, 2024",
    "3rd of each month",
    1000.0
)

/**
 * Hands the Scaffold's content padding to the body so the form starts below the top bar; the
 * cancel callback serves both the top bar's close action and the Cancel button.
 */
@Composable
fun EnrollAutopayScreen(
    autoPayOnNextClick: (DropDownOption, Double?, DropDownOption) -> Unit,
    autoPayOnCancelClick: () -> Unit,
    paymentOptions: List<DropDownOption>,
    bankAccountOptions: List<DropDownOption>,
    configDetails: ConfigDetails
) {
    Scaffold(topBar = {
        AutopayTopBar(
            title = stringResource(R.string.enroll_autopay),
            onCloseClick = autoPayOnCancelClick
        )
    }, content = {
        AutoPayScreenContent(
            paddingValues = it,
            autoPayOnNextClick = autoPayOnNextClick,
            autoPayOnCancelClick = autoPayOnCancelClick,
            paymentOptions = paymentOptions,
            bankAccountOptions = bankAccountOptions,
            configDetails = configDetails
        )
    })
}

@Composable
fun AutoPayScreenContent(
    paddingValues: PaddingValues,
    autoPayOnNextClick: (DropDownOption, Double?, DropDownOption) -> Unit,
    autoPayOnCancelClick: () -> Unit,
    paymentOptions: List<DropDownOption>,
    bankAccountOptions: List<DropDownOption>,
    configDetails: ConfigDetails
) {
    // An option with an empty label means nothing is chosen yet, which the isNotBlank checks in
    // isFormValid treat as invalid.
    var selectedPaymentOption by remember { mutableStateOf(DropDownOption(label = "")) }
    // Null means no amount has been typed, or the other amount option is not selected, since
    // changing the option resets it.
    var inputAmount by remember { mutableStateOf<Double?>(null) }
    // An empty string means no error; any other text is shown under the amount field and makes the
    // form invalid.
    var errorMessage by remember { mutableStateOf("") }
    var selectedPaymentMethod by remember { mutableStateOf(DropDownOption(label = "")) }
    // Next is enabled only when both dropdowns have a non-blank label, no amount error is
    // showing and, for the other amount option, an amount has been entered. `derivedStateOf`
    // recomputes this whenever those states change.
    val otherAmountLabel = stringResource(R.string.other_amount)
    // Keyed on the localized label so a locale change rebuilds the derived state with the new
    // text. For example, with Other Amount and an account chosen but nothing typed, inputAmount is
    // null and the result is false.
    val isFormValid by remember(otherAmountLabel) {
        derivedStateOf {
            selectedPaymentOption.label.isNotBlank() && selectedPaymentMethod.label.isNotBlank() && errorMessage.isNullOrEmpty() &&
                (selectedPaymentOption.label != otherAmountLabel || inputAmount != null)
        }
    }

    // verticalScroll gives the column unbounded height; IntrinsicSize.Max fixes it to the
    // children's intrinsic height, so the fillMaxSize Box at the bottom has a bounded size to
    // fill.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .height(IntrinsicSize.Max)
            .background(Color.White)
    ) {
        // The 50dp bottom padding leaves room for the card below, which is drawn 50dp higher so it
        // overlaps this banner.
        Box(
            modifier = Modifier
                .background(Colors.error)
                .padding(bottom = 50.dp)
        ) {
            Text(
                text = stringResource(id = R.string.balanceString),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = FontFamilies.family,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Left,
                lineHeight = 20.sp
            )
        }

        // offset moves only where the card is drawn, not its layout slot, so the layout still
        // reserves its unshifted position.
        Card(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .offset(y = (-50).dp),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Text(
                text = stringResource(id = R.string.amount_to_auto_pay),
                modifier = Modifier.padding(16.dp),
                color = Colors.success,
                fontSize = 16.sp,
                fontFamily = FontFamilies.family,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            )
            // Picking an amount option clears the typed amount and any error, so an earlier other
            // amount entry or its message cannot carry over and keep Next disabled for a different
            // option.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Amount dropdown
                StyledDropDown(
                    label = stringResource(R.string.amount),
                    hint = stringResource(R.string.amount_to_make_monthly_payment),
                    options = paymentOptions,
                    selectedOption = selectedPaymentOption,
                    onOptionsSelected = {
                        selectedPaymentOption = it
                        errorMessage = ""
                        inputAmount = null
                    },
                    leadingIcon = ImageVector.vectorResource(R.drawable.ic_calendar),
                    trailingIcon = ImageVector.vectorResource(R.drawable.ic_arrow_drop_down),
                    leadIconTint = Color.Unspecified,
                    trailIconTint = Colors.success,
                )
                // Receives current values plus setters, so the state stays owned here and the
                // child only reports changes.
                OtherAmountSection(
                    selectedPaymentOption,
                    configDetails.amount,
                    inputAmount,
                    errorMessage,
                    { inputAmount = it },
                    { errorMessage = it })
                // The disclosure appears only for options that carry non-blank disclosure text.
                if (selectedPaymentOption.onSelectedDisclosureText.isNotBlank()) {
                    DropDownDisclosure(disclosureText = selectedPaymentOption.onSelectedDisclosureText)
                }
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                )

                // Automatic Bank Account Transfer dropdown
                StyledDropDown(
                    label = stringResource(R.string.automatic_bank_transaction),
                    hint = stringResource(R.string.select_savings_or_checking),
                    options = bankAccountOptions,
                    selectedOption = selectedPaymentMethod,
                    onOptionsSelected = {
                        selectedPaymentMethod = it
                    },
                    leadingIcon = ImageVector.vectorResource(R.drawable.ic_monetization),
                    trailingIcon = ImageVector.vectorResource(R.drawable.ic_arrow_drop_down),
                    leadIconTint = Color.Unspecified,
                    trailIconTint = Colors.success,
                )
            }

            // Autopay Start Date section
            AutopayDateSection(
                frequency = configDetails.frequency,
                date = configDetails.date,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 16.dp)
            )
        }

        // isLandscape is true when the screen is wider than 600dp: a 640dp width gives true, a
        // 411dp width gives false.
        Box(modifier = Modifier.fillMaxSize()) {
            // Next hands on the chosen amount option, the typed amount (other amount only) and
            // the bank account.
            ActionButtons(onNextClicked = { autoPayOnNextClick(selectedPaymentOption, inputAmount, selectedPaymentMethod) },
                onCancelClick = autoPayOnCancelClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                enabledButtons = isFormValid,
                isLandscape = LocalConfiguration.current.screenWidthDp.dp > 600.dp
            )
        }
    }
}

/**
 * Shows the amount field only for the other amount option, then checks the current amount against
 * the balance and reports the resulting message through onError.
 */
@Composable
fun OtherAmountSection(
    selectedPaymentOption: DropDownOption,
    currentBalance: Double,
    inputAmount: Double?,
    errorMessage: String,
    onSetAmount: (Double) -> Unit,
    onError: (String) -> Unit
) {
    // Matches against the localized resource string, so the option's label must equal that text
    // exactly for the input field to appear.
    if (selectedPaymentOption.label == stringResource(R.string.other_amount)) {
        // One leading "$" is removed before parsing, so "$25.50" becomes 25.5, while "$" alone
        // becomes an empty string and parses to 0.0.
        AmountInputField(
            hasError = !errorMessage.isNullOrEmpty(),
            onTextChanged = {
                onSetAmount(parseAmount(it.removePrefix("$")))
            },
        )
    }
    // Runs during composition whenever an amount exists, and writes the message back into the
    // parent's state. The next recomposition writes the same value again, so this settles instead
    // of looping. With a balance of 1000.0, an input of 1500 gives the over-balance error, and 250
    // gives "", which clears any earlier error.
    inputAmount?.let {
        onError(
            when {
                // The zero check comes first, so a negative amount such as -5 gets the zero amount
                // message rather than the balance message.
                it <= 0.0 -> stringResource(R.string.zero_amount_error)
                it > currentBalance -> stringResource(R.string.enter_amount_error)
                else -> {
                    ""
                }

            }
        )
    }
    // Shown only for a non-empty message, matching the empty-string-means-no-error rule used by
    // isFormValid.
    if (errorMessage.isNotEmpty()) {
        Text(
            text = errorMessage,
            color = Colors.onSurface,
            fontSize = 12.sp,
            fontFamily = FontFamilies.family,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        )
    }
}

fun parseAmount(rawInput: String): Double {
    return try {
        rawInput.toDouble()
    } catch (e: Exception) {
        // Mapping unreadable input to 0.0 means the user sees the zero amount message instead of a
        // separate parse error, and Next stays disabled.
        0.0
    }
}
