package unnamed;

public final class ContentInvoker implements Invoker {
   public final boolean flag;
   public final Function content;
   public final UiModifier modifier;
   public final boolean flag2;
   public final ContentCallback callback;
   public final int changed;

   public ContentInvoker(boolean flag, Function content, UiModifier modifier, boolean flag2, ContentCallback callback, int changed) {
      this.flag = flag;
      this.content = content;
      this.modifier = modifier;
      this.flag2 = flag2;
      this.callback = callback;
      this.changed = changed;
   }

   /**
    * The second argument is ignored. The captured flags have their lowest bit set before
    * ChangeFlags.update, and rendering uses the captured arguments.
    */
   @Override
   public final Object apply(Object first, Object second) {
      ComposerScope composer = (ComposerScope)first;
      int flags = ChangeFlags.update(this.changed | 1);
      Layouts.render(this.flag, this.content, this.modifier, this.flag2, this.callback, composer, flags);
      return Unit.INSTANCE;
   }
}
