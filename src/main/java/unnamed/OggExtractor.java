/*
 * Resumable state machine driven by repeated readFrom calls, with progress kept in state. Each
 * call returns a byte position for the caller to move input to, returns a negative value, or
 * throws. States 0 and 1 find the final page's granule from near the end. seek arms the
 * interpolated bisection of state 2 toward a target granule, state 3 steps to it page by page, and
 * state 4 returns -1. getSeekMap gives a map only once lastGranule is nonzero.
 */
package unnamed;

import java.io.EOFException;
import java.lang.invoke.VarHandle;

public final class OggExtractor implements MediaSeeker {
   public PageHeader pageHeader;
   public long startPosition;
   public long endPosition;
   public PacketReader reader;
   public int state;
   public long lastGranule;
   public long savedPosition;
   public long targetGranule;
   /**
    * start and end bound the byte range still being searched, and startGranule and endGranule are
    * the granules known at those bounds.
    */
   public long start;
   public long end;
   public long startGranule;
   public long endGranule;

   @Override
   public final long readFrom(SeekInput input) throws EOFException, MalformedDataException {
      long endPosition = this.endPosition;
      PageHeader header = this.pageHeader;
      int state = this.state;
      if(state != 0) {
         if(state != 1) {
            if(state != 2) {
               if(state != 3) {
                  if(state == 4) {
                     return -1L;
                  }

                  Asserts.unreachable();
                  return 0L;
               }
            } else {
               long next;
               // An empty range skips straight to the page-by-page walk of state 3.
               if(this.start != this.end) {
                  long position = input.getPosition();
                  if(!header.skipToPage(input, this.end)) {
                     next = this.start;
                     if(next == position) {
                        ParseErrors.malformed("No ogg page can be found.");
                        return 0L;
                     }
                  } else {
                     header.readHeader(input, false);
                     input.resetPeek();
                     long target = this.targetGranule;
                     long granule = header.granule;
                     long delta = target - granule;
                     int pageSize = header.headerSize + header.bodySize;
                     // A page that lies before the target by less than 72000 granules ends the
                     // bisection; otherwise the range shrinks to the side that holds the target.
                     if(0L > delta || delta >= 72000L) {
                        if(delta < 0L) {
                           this.end = position;
                           endGranule = granule;
                        } else {
                           this.start = input.getPosition() + pageSize;
                           startGranule = header.granule;
                        }

                        long currentEnd = this.end;
                        next = this.start;
                        // Below 100000 bytes the range collapses to start, which is returned; the
                        // next call then sees start == end and walks linearly.
                        if(currentEnd - next < 100000L) {
                           this.end = next;
                        } else {
                           // Example: bytes 0 to 1,000,000 over granules 0 to 10,000,000 with
                           // delta 500,000 add 50,000 bytes to the position minus one page size
                           // (two when delta is not positive), and the result is clamped into
                           // [start, end - 1].
                           long offset = pageSize * (delta <= 0L ? 2L : 1L);
                           long estimate = input.getPosition() - offset;
                           long rangeEnd = this.end;
                           long rangeStart = this.start;
                           // interpolate the byte position of the target granule
                           next = BrowserConstants.clamp((rangeEnd - rangeStart) * delta / (endGranule - startGranule) + estimate, rangeStart, rangeEnd - 1L);
                        }
                     } else {
                        next = -1L;
                     }
                  }
               } else {
                  next = -1L;
               }

               if(next != -1L) {
                  return next;
               }

               this.state = 3;
            }

            while(true) {
               header.skipToPage(input, -1L);
               header.readHeader(input, false);
               if(header.granule > this.targetGranule) {
                  input.resetPeek();
                  this.state = 4;
                  // The result encodes startGranule, so 1000 gives -1002.
                  return -(startGranule + 2L);
               }

               input.skip(header.headerSize + header.bodySize);
               this.start = input.getPosition();
               startGranule = header.granule;
            }
         }
      } else {
         long position = savedPosition = input.getPosition();
         this.state = 1;
         // The jump happens only when endPosition minus 65307 lies past the current position;
         // otherwise the scan below runs at once.
         long lastPageStart = endPosition - 65307L;
         if(lastPageStart > position) {
            return lastPageStart;
         }
      }

      header.flags = 0;
      header.granule = 0L;
      header.segmentCount = 0;
      header.headerSize = 0;
      header.bodySize = 0;
      if(!header.skipToPage(input, -1L)) {
         throw new EOFException();
      }

      header.readHeader(input, false);
      input.skip(header.headerSize + header.bodySize);
      long granule = header.granule;
      // Scanning stops at a page with flags bit value 4, when no page or no readable header
      // follows, at endPosition, or on EOF while skipping, which keeps the previous granule.
      while((header.flags & 4) != 4 && header.skipToPage(input, -1L) && input.getPosition() < endPosition && header.readHeader(input, true)) {
         int pageSize = header.headerSize + header.bodySize;
         try {
            // lets the compiler accept the EOFException handler below
            if(false) {
               throw (EOFException)null;
            }

            input.skip(pageSize);
         } catch (EOFException e) {
            break;
         }

         granule = header.granule;
      }

      this.lastGranule = granule;
      this.state = 4;
      // Returning savedPosition sends the caller back to where state 0 began.
      return savedPosition;
   }

   @Override
   public final SeekTable getSeekMap() {
      if(this.lastGranule != 0L) {
         LinearSeekMap seekMap = new LinearSeekMap();
         seekMap.owner = this;
         VarHandle.storeStoreFence();
         return seekMap;
      }

      return null;
   }

   @Override
   public final void seek(long granule) {
      // This relies on the scan having set lastGranule; the search range is reset to the whole
      // stream.
      this.targetGranule = BrowserConstants.clamp(granule, 0L, this.lastGranule - 1L);
      this.state = 2;
      this.start = this.startPosition;
      this.end = this.endPosition;
      this.startGranule = 0L;
      this.endGranule = this.lastGranule;
   }
}
