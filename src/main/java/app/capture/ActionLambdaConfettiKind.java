package app.capture;

import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseConfettiView;

import app.notch.util.ThemeAttributes;

/**
 * Out of the build until the post-purchase screen is: ActionLambda's kind 5 (any kind above 4),
 * moved here unchanged, because PostPurchaseConfettiView is not in the build yet. Put the branch
 * back as ActionLambda's last else, with ThemeAttributes.getAttribute mended to
 * MaterialColors.getColor.
 */
final class ActionLambdaConfettiKind {
    public Object target;

    public Object invoke() {
        Object localTarget = this.target;
            PostPurchaseConfettiView view = (PostPurchaseConfettiView) localTarget;
            // Four resolved theme attribute values, each passed 0 as the default.
            return new int[]{ThemeAttributes.getAttribute(view.getContext(), 2130968874, 0), ThemeAttributes.getAttribute(view.getContext(), 2130968883, 0), ThemeAttributes.getAttribute(view.getContext(), 2130968899, 0), ThemeAttributes.getAttribute(view.getContext(), 2130968875, 0)};
    }
}
