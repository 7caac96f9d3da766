/*
 * Renders a single-choice drop-down field: a 56dp bordered row showing the chosen option or a
 * hint, a label floated over its top border, and a Material 3 DropdownMenu listing the options.
 * The composable keeps only whether the menu is open; the selection comes from the caller through
 * selectedOption and changes only when the caller reacts to onOptionsSelected and passes the new
 * value back. Tapping the row opens the menu, picking an item reports it and closes the menu, and
 * dismissing closes it without reporting anything. Border width and colour follow the open state.
 */
package com.welronor.cc.styledlibrary

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.welronor.cc.autopay.DropDownOption

import theme.AppFontFamily
import theme.DropDownFocusColor
import theme.DropDownLabelColor

/**
 * The two tint defaults are read from LocalContentColor where the field is called, so icons match
 * the surrounding content colour unless tints are passed.
 */
@Composable
fun StyledDropDown(
    label: String,
    hint: String,
    options: List<DropDownOption>,
    selectedOption: DropDownOption,
    onOptionsSelected: (DropDownOption) -> Unit,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    leadIconTint: Color = LocalContentColor.current,
    trailIconTint: Color = LocalContentColor.current
) {
    // Open state is held with remember, so it survives recomposition but starts closed again
    // whenever this composable leaves and re-enters the composition.
    var expanded by remember { mutableStateOf(false) }
    // Despite its name, this colour is used for the row border, not for either icon.
    var iconTint by remember { mutableStateOf(Color.Black) }
    var labelColor by remember { mutableStateOf(DropDownLabelColor) }
    var borderWidth by remember { mutableStateOf(1.dp) }

    // These values are reassigned on every composition from expanded, so their remembered starting
    // values never show; the label colour is the same in both states.
    if (expanded) {
        iconTint = DropDownFocusColor
        borderWidth = 3.dp
        labelColor = DropDownLabelColor
    } else {
        iconTint = Color.Black
        borderWidth = 1.dp
        labelColor = DropDownLabelColor
    }

    Column {
        Box {
            // Floating label over the border, shown while open or once a value is chosen
            if (expanded || selectedOption.label.isNotBlank()) {
                // zIndex 1 draws the label above the row composed after it, and the -12dp offset
                // lifts it so it sits across the top border.
                Box(
                    modifier = Modifier
                        .zIndex(1f)
                        .padding(start = 16.dp)
                        .offset(y = -(12.dp))
                ) {
                    // The white background hides the border line behind the label text.
                    Text(
                        text = label,
                        modifier = Modifier
                            .background(Color.White)
                            .padding(start = 4.dp, end = 4.dp),
                        color = labelColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily
                    )
                }
            }
            // Paired with indication = null below, taps on the row show no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // A tap only opens the menu; closing happens through the menu's dismiss request or an
            // item click.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .border(borderWidth, iconTint, RoundedCornerShape(5.dp))
                    .clickable(interactionSource = interactionSource, indication = null) { expanded = true }
                    // The label floats outside this row, so the row names its field itself.
                    .semantics { contentDescription = label }
            ) {
                // The 8dp padding on each side stays even with no leading icon, so the text is
                // always indented at least 16dp.
                Box (
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 8.dp, end = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    if (leadingIcon != null) {
                        Icon(
                            leadingIcon,
                            tint = leadIconTint,
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                        )
                    }
                }
                Box (
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.Center) {
                    Column (horizontalAlignment = Alignment.CenterHorizontally) {
                        // While the menu is open the text is empty. When closed, a label such as
                        // "" or "  " counts as blank, so the hint is shown instead.
                        Text(
                            text = if (expanded) "" else selectedOption.label.ifBlank {
                                hint
                            },
                            textAlign = TextAlign.Start,
                            color = Color.DarkGray,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFontFamily,
                            lineHeight = 24.sp
                        )
                    }
                }
                // Filling the remaining width and aligning to the end pushes the trailing icon to
                // the right edge of the row.
                Box (
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    if (trailingIcon != null) {
                        Icon(
                            trailingIcon,
                            tint = trailIconTint,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 22.dp)
                                .size(18.dp)
                        )
                    }
                }
            }
            // The menu has a fixed 240dp width whatever the field width, and is shifted 40dp right
            // of its anchor.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .background(color = Color.White)
                    .width(240.dp),
                offset = DpOffset(40.dp, 0.dp)
            ) {
                // Each option draws with its own colour and weight. On click the callback runs
                // first and the menu closes afterwards; duplicate options each get their own row.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = option.label,
                                color = option.color,
                                fontWeight = option.labelWeight,
                                fontFamily = AppFontFamily
                            )
                        },
                        onClick = {
                            onOptionsSelected(option)
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}
