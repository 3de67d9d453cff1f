package profilehandlers;

import android.view.View;

import androidx.cardview.widget.CardView;

/** An edit button that does what its card does: it clicks the card. */
public final class CardViewClickListener implements View.OnClickListener {
    public final CardView card;

    /** kind (0 the password card, 1 the bank card) only tells the callers apart. */
    public CardViewClickListener(CardView card, int kind) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // performClick runs the card's own listener, so the button and the card cannot behave
        // differently.
        card.performClick();
    }
}
