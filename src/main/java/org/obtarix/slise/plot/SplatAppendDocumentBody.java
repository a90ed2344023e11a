/*
 * Holds the rows of a Splatalogue result body and exposes them through an iterator and a line
 * count. Each call to getIterator wraps the list's iterator in a new MyIteratorDecorator, so rows
 * reach the document through that decorator. The list constructor copies its argument, and dispose
 * clears and drops the list.
 */
package org.obtarix.slise.plot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.obtarix.slise.data.splatalogue.MyIteratorDecorator;
import org.obtarix.swing.text.AppendDocumentBody;

class SplatAppendDocumentBody implements AppendDocumentBody
{
   private List list;
   
   public SplatAppendDocumentBody()
   {
      list = new LinkedList();
   }
   
   public SplatAppendDocumentBody(List list)
   {
      this.list = new ArrayList(list);
   }
   
   public void dispose()
   {
      list.clear();
      list = null;
   }
   
   public Iterator<? extends Object> getIterator()
   {
      return new MyIteratorDecorator(list.iterator());
   }
   
   /**
    * The count is the size of the raw list and does not depend on the decorator.
    */
   public int getLineCount()
   {
      return list.size();
   }

}
