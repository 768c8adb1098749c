/*
 * Takes a composer and an integer flags value and always returns Unit. Kind 0 emits one layout
 * node, measured with the default vertical bias and carrying a modifier with a ModelElement for
 * the model, then runs content inside it. Any other kind passes the host model's screen and
 * content to HostContent.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

// Composable content lambdas; kind selects which body runs.
public final class ScreenContentLambda implements Function2 {
  public Config content;
  public Object model;
  public final int kind;

  public ScreenContentLambda(int i) {
    kind = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (kind) {
      case 0: {
        Composer2 composer = (Composer2)obj;
        int flags = ((Number) obj2).intValue();
        // The low two bits of flags decide whether the body may be skipped: 2 is the only value
        // passed as false.
        if (!composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
          composer.skipToGroupEnd();
        } else {
          ElementKey baseKey = ElementKeys.combine(ScreenDefaults.base, ScreenDefaults.option);
          ScreenModel screenModel = (ScreenModel) model;
          ModelElement factory = new ModelElement();
          factory.model = screenModel;
          // Publishes the element only after its model is stored.
          VarHandle.storeStoreFence();
          ElementKey wrap = baseKey.then(factory);
          VerticalBias verticalBias = Codec.defaultBias;
          Config content2 = content;
          LayoutPolicy intrinsicMeasureScope = LayoutPolicies.create(verticalBias, composer);
          int keyHash = FragmentHelper.keyHash(composer);
          ContextHolder parentRef = composer.currentLocals();
          ElementKey nextScope = QueryHelper.materialize(composer, wrap);
          // Creates a node while inserting, otherwise reuses the current one; the setters below
          // then update it.
          composer.startReusableNode();
          if (composer.inserting) {
            composer.createNode(NodeSetters.constructor);
          } else {
            composer.useNode();
          }
          CursorUtil.set(NodeSetters.setMeasurePolicy, composer, intrinsicMeasureScope);
          CursorUtil.set(NodeSetters.setLocals, composer, parentRef);
          KeySetter setKeyHash = NodeSetters.setKeyHash;
          // The key hash is applied only when inserting or when it differs from the remembered
          // value, and it is remembered for the next comparison.
          if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
            composer.updateRememberedValue(keyHash);
            composer.apply(setKeyHash, keyHash);
          }
          CursorUtil.set(NodeSetters.setModifier, composer, nextScope);
          // Content runs inside the node before end(true) closes it.
          content2.invoke(ContentScope.instance, composer, 6);
          composer.end(true);
        }
        return Unit.INSTANCE;
      }
      default: {
        Composer2 composer = (Composer2)obj;
        int flags = ((Number) obj2).intValue();
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
          // Renders with flags 0.
          HostContent.render(((HostModel) model).screen, content, composer, 0);
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
