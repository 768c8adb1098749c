/*
 * Runs one worktag query for workSpecId on the connection passed to invoke. Mode 0 deletes that
 * id's rows and returns Unit; any other mode returns an ArrayList of its distinct tags, empty when
 * none match. Each path closes its statement in finally, even if binding or stepping throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

public final class WorkTagDaoAction implements Function1 {
  public final int mode;
  public String workSpecId;

  public WorkTagDaoAction(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object invoke(Object obj) {
    String str = workSpecId;
    Connection connection = (Connection) obj;
    switch (mode) {
      case 0:
        Statement prepare = connection.prepare("DELETE FROM worktag WHERE work_spec_id=?");
        try {
          prepare.bindText(1, str);
          prepare.step();
        } finally {
          prepare.close();
        }
        return Unit.INSTANCE;
      default:
        Statement prepare2 = connection.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        ArrayList arrayList;
        try {
          prepare2.bindText(1, str);
          arrayList = new ArrayList();
          while (prepare2.step()) {
            arrayList.add(prepare2.getText(0));
          }
        } finally {
          prepare2.close();
        }
        return arrayList;
    }
  }
}
