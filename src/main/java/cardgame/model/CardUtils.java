/*
 * Static card helpers that work on string ranks and suits. They compare cards by rank with trump
 * taken into account, filter cards by suit or rank, and build a 36-card deck of four suits from
 * six to ace.
 */
package cardgame.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CardUtils {
	/**
	 * Positive when b beats a. Same-suit cards compare their positions in rankOrder, so a nine (3)
	 * against a king (7) gives 4. Across suits the result is -1 if a is trump, 1 if b is trump,
	 * and 0 if neither is trump.
	 */
	public static int compareByRank(Card a, Card b, String trumpSuit) {
		if(a.suit.equals(b.suit))
		{
			int aIndex=rankOrder.indexOf(a.rank);
			int bIndex=rankOrder.indexOf(b.rank);
			return (bIndex-aIndex);
		}
		else if(a.suit.equals(trumpSuit))
		{
			return(-1);
		}
		else if(b.suit.equals(trumpSuit))
		{
			return(1);
		}
		return(0);
	}
	//ranks from weakest to strongest
	public static List<String> rankOrder = Arrays.asList("six", "seven", "eight", "nine", "ten", "jack", "queen", "king", "ace");
	/**
	 * Returns a new list in pile order, leaving the pile unchanged.
	 */
	public static List<Card> cardsInSuit(Pile pile, String suit) {
		ArrayList<Card> list=new ArrayList<>(pile.cards.size());
		for(int j=0;j<pile.cards.size();j++)
		{
			Card card=pile.cards.get(j);
			if(card.suit.equals(suit))
			{
				list.add(card);
			}
		}
		return(list);
	}
	/**
	 * Returns true at the first card whose rank equals any name, and false when either collection
	 * is empty.
	 */
	public static boolean containsAnyRank(Collection<String> names,List<Card> cards)
	{
		for(int j=0;j<cards.size();j++)
		{
			Card card=cards.get(j);
			for (String name : names) {
				if(card.rank.equals(name))
				{
					return(true);
				}
			}
		}
		return(false);
	}
	/**
	 * Cards run clubs, diamonds, hearts, then spades, each from six to ace, in rankOrder.
	 */
	public static ArrayList<Card> fullDeck() {
		ArrayList<Card> deck = new ArrayList<>(36);
		deck.addAll(CardUtils.buildSuit("clubs"));
		deck.addAll(CardUtils.buildSuit("diamonds"));
		deck.addAll(CardUtils.buildSuit("hearts"));
		deck.addAll(CardUtils.buildSuit("spades"));
		return deck;
	}
	public static Collection<? extends Card> buildSuit(String suit) {
		ArrayList<Card> cards=new ArrayList<>(9);
		cards.add(new Card("six",suit));
		cards.add(new Card("seven",suit));
		cards.add(new Card("eight",suit));
		cards.add(new Card("nine",suit));
		cards.add(new Card("ten",suit));
		cards.add(new Card("jack",suit));
		cards.add(new Card("queen",suit));
		cards.add(new Card("king",suit));
		cards.add(new Card("ace",suit));
		return (cards);
	}
}
