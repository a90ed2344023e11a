/*
 * Holds the Splatalogue header lines, copied from MyToStringStrategy.getHeaderLines() when the
 * header is built. Because of the copy, the list clear in dispose affects only this header and not
 * the source lines.
 */
package org.obtarix.slise.plot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.obtarix.slise.data.splatalogue.MyToStringStrategy;
import org.obtarix.swing.text.AppendDocumentHeader;

class SplatAppendDocumentHeader implements AppendDocumentHeader
{
   private List<String> list;

   public SplatAppendDocumentHeader()
   {
      list = new ArrayList<>(MyToStringStrategy.getHeaderLines());
   }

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
