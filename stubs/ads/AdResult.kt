// Stand-in for PremiumHelper's ad results (not served).
package ads

enum class AdResult { PremiumUser, RequestInProgress, NoFill }
