/*
 * Adapts an Invokable to a LiveData Observer: onChanged passes each value to function.invoke.
 * equals and hashCode depend only on the wrapped function, so two wrappers around the same
 * function compare equal, for example when an observer is looked up again to be removed. Each
 * switch on type runs the same code in every branch.
 */
package unnamed;

import kotlin.Function;

import androidx.lifecycle.Observer;

public final class FunctionObserver implements Observer, FunctionDelegateProvider {

   public final int type;
   public final Invokable function;

   public FunctionObserver(int type, Invokable function) {
      this.type = type;
      this.function = function;
   }

   /**
    * The result is true only when other is both an Observer and a FunctionDelegateProvider and its
    * delegate equals this function. The local state marks whether both type checks passed, so the
    * cast only runs after they succeed.
    */
   @Override
   public final boolean equals(Object other) {
      int state = this.type;
      Invokable delegate = this.function;
      boolean result = false;
      switch(state) {
      case 0:
         boolean zeroMatch = other instanceof Observer;
         state = 0;
         result = false;
         if(zeroMatch) {
            zeroMatch = other instanceof FunctionDelegateProvider;
            state = 0;
            result = false;
            if(zeroMatch) {
               result = true;
               state = 1;
            }
         }

         zeroMatch = result;
         if(state != 0) {
            zeroMatch = delegate.equals(((FunctionDelegateProvider)other).getFunctionDelegate());
         }

         return zeroMatch;
      case 1:
         boolean oneMatch = other instanceof Observer;
         state = 0;
         result = false;
         if(oneMatch) {
            oneMatch = other instanceof FunctionDelegateProvider;
            state = 0;
            result = false;
            if(oneMatch) {
               result = true;
               state = 1;
            }
         }

         oneMatch = result;
         if(state != 0) {
            oneMatch = delegate.equals(((FunctionDelegateProvider)other).getFunctionDelegate());
         }

         result = oneMatch;
         break;
      default:
         boolean defaultMatch = other instanceof Observer;
         state = 0;
         result = false;
         if(defaultMatch) {
            defaultMatch = other instanceof FunctionDelegateProvider;
            state = 0;
            result = false;
            if(defaultMatch) {
               result = true;
               state = 1;
            }
         }

         defaultMatch = result;
         if(state != 0) {
            defaultMatch = delegate.equals(((FunctionDelegateProvider)other).getFunctionDelegate());
         }

         result = defaultMatch;
      }

      return result;
   }

   @Override
   public final Function getFunctionDelegate() {
      int state = this.type;
      return this.function;
   }

   /**
    * Returns the delegate's hash, which matches equals: wrappers that are equal also hash alike.
    */
   @Override
   public final int hashCode() {
      int state = this.type;
      Invokable delegate = this.function;
      switch(state) {
      case 0:
         return delegate.hashCode();
      case 1:
         return delegate.hashCode();
      default:
         return delegate.hashCode();
      }
   }

   /**
    * Every change is forwarded as it is, with no filtering or copying.
    */
   @Override
   public final void onChanged(Object value) {
      int state = this.type;
      Invokable delegate = this.function;
      switch(state) {
      case 0:
         delegate.invoke(value);
         break;
      case 1:
         delegate.invoke(value);
         break;
      default:
         delegate.invoke(value);
      }

   }
}
