package cardgame.model;

import java.util.Objects;

/**
 * A playing card: rank six to ace, suit clubs, diamonds, hearts or spades. Two cards are equal
 * when rank and suit are, so a card sent back by a client matches the one on the table.
 */
public class Card {
	public String rank;
	public String suit;
	/** Strength within a suit, rising with rank: six is 1, ace is 9. */
	public int order;

	public Card(String rank, String suit) {
		this.rank = rank;
		this.suit = suit;
		// rankOrder's index starts at 0, hence the + 1; a rank not in rankOrder gets order 0.
		this.order = CardUtils.rankOrder.indexOf(rank) + 1;
	}

	public boolean isTrump(String trumpSuit) {
		return suit.equals(trumpSuit);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Card)) {
			return false;
		}
		Card other = (Card) o;
		// order is left out because it follows from rank; hashCode uses the same two fields, so
		// equal cards hash alike.
		return Objects.equals(rank, other.rank) && Objects.equals(suit, other.suit);
	}

	@Override
	public int hashCode() {
		return Objects.hash(rank, suit);
	}

	@Override
	public String toString() {
		return rank + " of " + suit;
	}
}
