/*
 * Holds one required button color and five nullable colors for the rest of a dialog's styling.
 */
package app.rate

data class RateBarDialogStyle(
    val buttonColor: Int,
    val disabledButtonColor: Int?,
    val pressedButtonColor: Int?,
    val backgroundColor: Int?,
    val textColor: Int?,
    val buttonTextColor: Int?
){

}
