package app.upgrade

/** What the upgrade screen shows: the plans loaded so far, the chosen plan and the purchase state. */
data class UpgradeState(
    val plans: Map<String, PlanInfo>,
    val selectedPlan: String,
    val uiEvent: UiEvent,
    val purchased: Boolean
)
