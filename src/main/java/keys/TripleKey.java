/*
 * Key object made of two IntPair parts and one DataPairResult, any of which may be null. equals
 * compares each part with that part's own equals and treats two nulls as a match. hashCode XORs
 * the parts' hashes, using 0 for null. Equal keys therefore always get equal hashes, as long as
 * the parts' own equals and hashCode agree.
 */
package keys;

import barcode.rss.DataPairResult;
import barcode.rss.IntPair;

public final class TripleKey {

  public TripleKey(IntPair first, IntPair second, DataPairResult third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final boolean equals(Object other) {
    // instanceof also rejects null, so equals(null) returns false.
    if(!(other instanceof TripleKey)) {
      return false;
    } else {
      TripleKey otherKey = (TripleKey)other;
      IntPair otherPair = otherKey.first;
      IntPair ownPair = this.first;
      if(ownPair == null) {
        if(otherPair != null) {
          return false;
        }
      } else if(!ownPair.equals(otherPair)) {
        return false;
      }

      ownPair = this.second;
      otherPair = otherKey.second;
      if(ownPair == null) {
        if(otherPair != null) {
          return false;
        }
      } else if(!ownPair.equals(otherPair)) {
        return false;
      }

      DataPairResult ownResult = this.third;
      DataPairResult otherResult = otherKey.third;
      if(ownResult == null) {
        if(otherResult != null) {
          return false;
        }
      } else if(!ownResult.equals(otherResult)) {
        return false;
      }

      return true;
    }
  }

  public final IntPair first;
  public final IntPair second;
  public final DataPairResult third;

  @Override
  public final int hashCode() {
    IntPair pair = this.first;
    int thirdHash = 0;
    int firstHash;
    if(pair == null) {
      firstHash = 0;
    } else {
      firstHash = pair.hashCode();
    }

    pair = this.second;
    int secondHash;
    if(pair == null) {
      secondHash = 0;
    } else {
      secondHash = pair.hashCode();
    }

    DataPairResult result = this.third;
    if(result != null) {
      thirdHash = result.hashCode();
    }

    // XOR ignores order, so swapping first and second gives the same value. Equal first and second
    // cancel out: if both hash to 9, only thirdHash is left.
    return firstHash ^ secondHash ^ thirdHash;
  }

  @Override
  public final String toString() {
    // Produces "[ first , second : n ]", where n is third's int value field or the text null.
    StringBuilder builder = new StringBuilder();
    builder.append("[ ");
    builder.append(this.first);
    builder.append(" , ");
    builder.append(this.second);
    builder.append(" : ");
    DataPairResult result = this.third;
    Object resultValue;
    if(result == null) {
      resultValue = "null";
    } else {
      resultValue = Integer.valueOf(result.value);
    }

    builder.append(resultValue);
    builder.append(" ]");
    return builder.toString();
  }
}
