/*
 * Builds three fixed header lines, each pairing a character-column range with a column name. For
 * example, a column1Name of "Freq" gives "# [ 1-15]  Freq", followed by the lines for ranges 17-32
 * and 34-49. The lines are exposed through an iterator and a count until dispose clears them.
 */
package org.obtarix.slise.plot;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.obtarix.swing.text.AppendDocumentHeader;

class MyAppendDocumentHeader implements AppendDocumentHeader
{
   private List<String> list;

   public MyAppendDocumentHeader(String column1Name,
         String column2Name,
         String column3Name)
   {
      list = new LinkedList<>();
      
      list.add(new StringBuilder("# [ 1-15]  ")
          .append(column1Name)
          .toString());
      
      list.add(new StringBuilder("# [17-32]  ")
      .append(column2Name)
      .toString());
      
      list.add(new StringBuilder("# [34-49]  ")
      .append(column3Name)
      .toString());
   }
   

   /**
    * After this call the list is null, so the header cannot be iterated or counted again.
    */
   public void dispose()
   {
      list.clear();
      list = null;
   }

   public Iterator<? extends Object> getIterator()
   {
      return list.iterator();
   }

   public int getLineCount()
   {
      return list.size();
   }

}
