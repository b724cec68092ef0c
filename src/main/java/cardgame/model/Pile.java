/*
 * Holds the tags that CardGame.findPile matches against, and the pile's cards in a mutable list.
 */
package cardgame.model;

import app.util.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Pile {
	public ArrayList<String> tags=new ArrayList<>();
	public List<Card> cards=new ArrayList<>(36);

	@Override
	public String toString() {
		// all tags joined together
		String value="";
		for(int j=0;j<tags.size();j++)
		{
			String tag=tags.get(j);
			value= StringUtils.join(value,tag);
		}
		return value;
	}
}
